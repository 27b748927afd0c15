/*
 * Binds one icon-text cell by adding only its title to the shared cell binding: the picture, the
 * show record and the tap listener come from the base adapter's convert, which calls bindTexts
 * only when the holder resolved a config for the ad.
 */
package com.weather.app.core.modules.usercenter.adapter.helper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterIconTextHolder;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.List;

/**
 * The icon and title cells of an icon-text group (four columns).
 */
public class IconTextAdapter extends CenterCellAdapter {

    public IconTextAdapter(CenterIconTextHolder holder, int layoutResId, List<ConfigBean.AdListBean.AdsInfosBean> data, AdTemplate template) {
        super(holder, layoutResId, data);
    }

    @Override
    protected void bindTexts(BaseViewHolder helper, ConfigSelfBean bean) {
        helper.setText(R.id.child_title, bean.getTitle());
    }
}
