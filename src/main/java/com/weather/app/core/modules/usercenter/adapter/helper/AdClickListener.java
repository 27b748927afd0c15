package com.weather.app.core.modules.usercenter.adapter.helper;

import android.view.View;

import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterCommonHolder;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.weather.app.core.utils.ClickUtils;

/** A tap on a user center ad: the holder records it and opens what the ad leads to. */
public class AdClickListener implements View.OnClickListener {
    private final CenterCommonHolder mHolder;
    private final ConfigSelfBean mBean;
    private final int mPosition;

    /**
     * position is passed on unchanged to the holder's doClick.
     */
    public AdClickListener(CenterCommonHolder holder, ConfigSelfBean bean, int position) {
        this.mHolder = holder;
        this.mBean = bean;
        this.mPosition = position;
    }

    @Override
    public void onClick(View v) {
        // Taps too close together are dropped, so one ad is not opened twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        mHolder.doClick(mBean, mPosition);
    }
}
