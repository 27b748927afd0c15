package com.weather.app.core.modules.usercenter.adapter.helper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.image.loader.ImageLoader;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterIconTextHolder;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.List;

/**
 * The icon and title cells of an icon-text group (four columns). Each shown ad is recorded, and a tap goes to the holder.
 */
public class IconTextAdapter extends BaseQuickAdapter<ConfigBean.AdListBean.AdsInfosBean, BaseViewHolder> {
    private final CenterIconTextHolder mHolder;
    private final AdTemplate mTemplate;

    public IconTextAdapter(CenterIconTextHolder holder, int layoutResId, List<ConfigBean.AdListBean.AdsInfosBean> data, AdTemplate template) {
        super(layoutResId, data);
        this.mHolder = holder;
        this.mTemplate = template;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBean.AdListBean.AdsInfosBean item) {
        ConfigSelfBean bean = mHolder.getConfigSelfBean(item);
        if (bean == null) {
            return;
        }
        int position = helper.getLayoutPosition();
        ImageView image = helper.getView(R.id.child_image);
        ImageLoader.with(image.getContext()).load(bean.getImgUrls().get(0)).into(image);
        helper.setText(R.id.child_title, bean.getTitle());
        mHolder.statisticShow(bean, position);
        mHolder.setOnAdClickListener(helper.itemView, bean, position);
    }
}
