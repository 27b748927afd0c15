/*
 * Binds the lock-screen activity's view fields to views found by resource id, and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given root, so the layout must already be set and hold
 * every listed id. unbind drops the stored target first and then nulls each field it set, so a
 * second call finds no target and throws.
 */
package com.pelvivel.jk.weather.lockscreen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.lockscreen.widget.JudgeNestedScrollView;
import com.pelvivel.jk.weather.lockscreen.widget.LockTimeWeatherView;
import com.pelvivel.jk.weather.lockscreen.widget.LockWeathItem;
import com.pelvivel.jk.weather.lockscreen.widget.SlideHorLockView;
import com.pelvivel.webpage.web.webview.CommWebView;

public class LockActivity_ViewBinding implements Unbinder {
  public LockActivity target;

  @UiThread
  public LockActivity_ViewBinding(LockActivity target) {
    // Uses the decor view as the search root so lookups cover the whole window content; called
    // before setContentView, the required lookups would fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockActivity_ViewBinding(LockActivity target, View source) {
    // Kept so unbind can reach the same fields later; a null here marks the bindings as cleared.
    this.target = target;

    // Each required lookup fails if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mLockTime = Utils.findRequiredViewAsType(source, R.id.lock_time_txt, "field 'mLockTime'", TextView.class);
    target.mLockDate = Utils.findRequiredViewAsType(source, R.id.lock_date_txt, "field 'mLockDate'", TextView.class);
    target.lockTimeLayout = Utils.findRequiredViewAsType(source, R.id.lock_time_layout, "field 'lockTimeLayout'", LinearLayout.class);
    target.lockDateTimeLayout = Utils.findRequiredViewAsType(source, R.id.lock_date_time_layout, "field 'lockDateTimeLayout'", RelativeLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.lock_ad_container, "field 'mAdContainer'", FrameLayout.class);
    target.lwWebview = Utils.findRequiredViewAsType(source, R.id.v_web_lock, "field 'lwWebview'", CommWebView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.lockWeathItem = Utils.findRequiredViewAsType(source, R.id.lockWeathItem, "field 'lockWeathItem'", LockWeathItem.class);
    target.shlLockView = Utils.findRequiredViewAsType(source, R.id.shl_lock_view, "field 'shlLockView'", SlideHorLockView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", JudgeNestedScrollView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_lock_top, "field 'llTop'", LinearLayout.class);
    target.ivLockBg = Utils.findRequiredViewAsType(source, R.id.iv_lock_bg, "field 'ivLockBg'", ImageView.class);
    // The status-bar view is the only one bound as a plain View, so no class check applies to it.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");
    target.vLockXidingTitle = Utils.findRequiredViewAsType(source, R.id.v_lock_xiding_title, "field 'vLockXidingTitle'", LockTimeWeatherView.class);
    target.flLockRoot = Utils.findRequiredViewAsType(source, R.id.fl_lock_root, "field 'flLockRoot'", FrameLayout.class);
    target.ivWeatherState = Utils.findRequiredViewAsType(source, R.id.iv_weather_state, "field 'ivWeatherState'", ImageView.class);
    target.tvWeatherTemp = Utils.findRequiredViewAsType(source, R.id.tv_weather_temp, "field 'tvWeatherTemp'", TextView.class);
    target.linTemTop = Utils.findRequiredViewAsType(source, R.id.lin_tem_top, "field 'linTemTop'", LinearLayout.class);
    target.tvWeatherState = Utils.findRequiredViewAsType(source, R.id.tv_weather_state, "field 'tvWeatherState'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.linTemBottom = Utils.findRequiredViewAsType(source, R.id.lin_tem_bottom, "field 'linTemBottom'", LinearLayout.class);
    target.lyRightWeath = Utils.findRequiredViewAsType(source, R.id.ly_right_weath, "field 'lyRightWeath'", LinearLayout.class);
    // Distinct from shlLockView: this field reads shl_lock_view_bottom and is typed as
    // RelativeLayout, not SlideHorLockView.
    target.slideHorLockView = Utils.findRequiredViewAsType(source, R.id.shl_lock_view_bottom, "field 'slideHorLockView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the stored target can be cleared before the fields are nulled.
    LockActivity target = this.target;
    // After one unbind the stored target is null, so a repeated call throws here instead of
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list mirrors the constructor's assignments; a field added there but not here would keep
    // its view referenced after unbinding.
    target.mLockTime = null;
    target.mLockDate = null;
    target.lockTimeLayout = null;
    target.lockDateTimeLayout = null;
    target.mAdContainer = null;
    target.lwWebview = null;
    target.llContent = null;
    target.lockWeathItem = null;
    target.shlLockView = null;
    target.scrollView = null;
    target.llTop = null;
    target.ivLockBg = null;
    target.vStatusBar = null;
    target.vLockXidingTitle = null;
    target.flLockRoot = null;
    target.ivWeatherState = null;
    target.tvWeatherTemp = null;
    target.linTemTop = null;
    target.tvWeatherState = null;
    target.tvCity = null;
    target.linTemBottom = null;
    target.lyRightWeath = null;
    target.slideHorLockView = null;
  }
}
