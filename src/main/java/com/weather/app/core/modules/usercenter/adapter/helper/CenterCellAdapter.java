package com.weather.app.core.modules.usercenter.adapter.helper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.image.loader.ImageLoader;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterCommonHolder;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;

import java.util.List;

/**
 * The cells of a user-center group: each shows its ad's picture, the shown ad is recorded, and a tap goes to the holder.
 */
public class CenterCellAdapter extends BaseQuickAdapter<ConfigBean.AdListBean.AdsInfosBean, BaseViewHolder> {
    private final CenterCommonHolder mHolder;

    public CenterCellAdapter(CenterCommonHolder holder, int layoutResId, List<ConfigBean.AdListBean.AdsInfosBean> data) {
        super(layoutResId, data);
        this.mHolder = holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBean.AdListBean.AdsInfosBean item) {
        // With no bean the cell is left unbound. A recycled view then keeps whatever it showed
        // before.
        ConfigSelfBean bean = mHolder.getConfigSelfBean(item);
        if (bean == null) {
            return;
        }
        int position = helper.getLayoutPosition();
        ImageView image = helper.getView(R.id.child_image);
        // Only the first picture URL is used. The bean must carry at least one, or get(0) throws.
        ImageLoader.with(image.getContext()).load(bean.getImgUrls().get(0)).into(image);
        bindTexts(helper, bean);
        // This runs on every bind, so scrolling a cell back into view records its show again.
        mHolder.statisticShow(bean, position);
        // The same layout position is reported for the show record and for the click.
        mHolder.setOnAdClickListener(helper.itemView, bean, position);
    }

    /** The cell's texts; a picture-only cell has none. */
    protected void bindTexts(BaseViewHolder helper, ConfigSelfBean bean) {
    }
}
