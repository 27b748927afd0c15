/*
 * Fills a picture-text cell's title and description on top of the base adapter's binding, which
 * loads the first image, records the show and sets the tap; it is reached only for ads the holder
 * can resolve.
 */
package com.weather.app.core.modules.usercenter.adapter.helper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterPicTextHolder;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.List;

/**
 * The picture, title and description cells of a picture-text group (two columns).
 */
public class PicTextAdapter extends CenterCellAdapter {

    public PicTextAdapter(CenterPicTextHolder holder, int layoutResId, List<ConfigBean.AdListBean.AdsInfosBean> data, AdTemplate template) {
        super(holder, layoutResId, data);
    }

    @Override
    protected void bindTexts(BaseViewHolder helper, ConfigSelfBean bean) {
        // Both views must exist in the given layout, since setText looks them up by id.
        helper.setText(R.id.child_title, bean.getTitle());
        helper.setText(R.id.child_desc, bean.getContentDesc());
    }
}
