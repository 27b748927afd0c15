/*
 * A vertical card built in code: a 36sp temperature line over a line with the description and
 * city, white on the slide background and padded by half the thumb size. setWeatherData fills both
 * lines from a bean, and the whole card takes the click listener.
 */
package com.pelvivel.jk.weather.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;

/** The lock screen's weather card: temperature, then description and city. */
public class LockWeathItem extends LinearLayout {

    private final TextView tvTemp;
    private final TextView tvDesc;

    public LockWeathItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.lock_slide_bg);
        // Half of the thumb dimension on all four sides, so the card's spacing follows that one
        // resource.
        int padding = getResources().getDimensionPixelSize(R.dimen.lock_slide_thumb) / 2;
        setPadding(padding, padding, padding, padding);
        tvTemp = new TextView(context);
        tvTemp.setTextColor(getResources().getColor(R.color.white));
        tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        addView(tvTemp);
        tvDesc = new TextView(context);
        tvDesc.setTextColor(getResources().getColor(R.color.white));
        addView(tvDesc);
    }

    public void setWeatherData(RealTimeWeatherBean bean) {
        // A null bean leaves the values shown last in place; unlike the title row, it doesn't
        // clear them.
        if (bean == null) {
            return;
        }
        // Math.round rounds half up: 21.5 shows "22°" and -0.5 shows "0°".
        tvTemp.setText(Math.round(bean.getTemperature()) + "°");
        // Two spaces separate the description from the city name.
        tvDesc.setText(bean.getWeatherDesc() + "  " + bean.cityName);
    }

    public void setWeathOnclick(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
