/*
 * Builds a horizontal row of three styled text views in code: a back label, the time and the
 * weather. setWeatherData refreshes the time from the clock and the weather text from the bean,
 * and the whole row is a single click target.
 */
package com.pelvivel.jk.weather.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;

import weatherlib.base.util.TimeFormatUtil;

/** The title the feed docks under (吸顶标题栏): back, the time and the weather. */
public class LockTimeWeatherView extends LinearLayout {

    private final TextView tvTime;
    private final TextView tvWeather;

    public LockTimeWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText(R.string.lock_title_back);
        tvTime = new TextView(context);
        tvWeather = new TextView(context);
        // All three views get the same dark color and a left padding of a third of the slide thumb
        // size.
        for (TextView tv : new TextView[]{back, tvTime, tvWeather}) {
            tv.setTextColor(getResources().getColor(R.color.lock_text_dark));
            tv.setPadding(getResources().getDimensionPixelSize(R.dimen.lock_slide_thumb) / 3, 0, 0, 0);
            addView(tv);
        }
    }

    /**
     * The listener is set on the row itself, so a tap anywhere on it, the back label included,
     * reaches the listener.
     */
    public void setListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setWeatherData(RealTimeWeatherBean bean) {
        // Shows the time of this call only; the text doesn't tick on its own until setWeatherData
        // runs again.
        tvTime.setText(TimeFormatUtil.formatTime(getContext(), System.currentTimeMillis()));
        // The temperature is rounded: 21.6 with "Sunny" gives "22° Sunny". A null bean clears the
        // weather text, but the time is still set.
        tvWeather.setText(bean == null ? "" : Math.round(bean.getTemperature()) + "° " + bean.getWeatherDesc());
    }
}
