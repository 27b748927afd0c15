/*
 * Connects the six @BindView fields of LoginActivity to their views by id, and unbind clears them.
 * The one-argument constructor searches the activity window's decor view.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, so the layout
 * must contain all six ids.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.jk.weather.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run.
   */
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.login_app_back, "field 'backIv'", ImageView.class);
    target.wxLoginRlyt = Utils.findRequiredViewAsType(source, R.id.login_app_wx_login_rlyt, "field 'wxLoginRlyt'", RelativeLayout.class);
    target.otherLoginRlyt = Utils.findRequiredViewAsType(source, R.id.login_app_other_login_rlyt, "field 'otherLoginRlyt'", RelativeLayout.class);
    target.ksLoginTv = Utils.findRequiredViewAsType(source, R.id.login_app_ks_login, "field 'ksLoginTv'", TextView.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.login_app_loading, "field 'lottieView'", LottieAnimationView.class);
    target.loadingRlyt = Utils.findRequiredViewAsType(source, R.id.login_app_loading_rlyt, "field 'loadingRlyt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws an IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call is seen as already
    // unbound.
    this.target = null;

    target.backIv = null;
    target.wxLoginRlyt = null;
    target.otherLoginRlyt = null;
    target.ksLoginTv = null;
    target.lottieView = null;
    target.loadingRlyt = null;
  }
}
