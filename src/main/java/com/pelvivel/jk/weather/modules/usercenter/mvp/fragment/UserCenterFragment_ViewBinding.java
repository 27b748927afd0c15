/*
 * Binds the user center fragment's view fields to views found by id under the given root, and
 * clears them again on unbind. The constructor fills each field with findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type, naming the field in its message. unbind
 * works once: it drops the target first and then nulls every field, so a second call throws. The
 * ids and types here must match the fragment's @BindView fields.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.statusview.StatusView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  public UserCenterFragment target;

  @UiThread
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    // Each lookup uses the same id as the matching @BindView, and the quoted field name only
    // serves the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_center_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MarqueeTextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'toolBar'", ConstraintLayout.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mImageBack'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'mStatusView'", StatusView.class);
    target.userCenterRootView = Utils.findRequiredViewAsType(source, R.id.user_center_root_view, "field 'userCenterRootView'", LinearLayout.class);
    target.weatherPlaceholderLlyt = Utils.findRequiredViewAsType(source, R.id.weather_placeholder_llyt, "field 'weatherPlaceholderLlyt'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.layout_user_center_view, "field 'mRootView'", FrameLayout.class);
    target.mFloatLlyt = Utils.findRequiredViewAsType(source, R.id.floating_right_llyt, "field 'mFloatLlyt'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // Clearing the target before nulling the fields is what makes a repeated unbind fail fast
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so fragment code that runs later sees null views.
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.mImageBack = null;
    target.mSmartRefreshLayout = null;
    target.mStatusView = null;
    target.userCenterRootView = null;
    target.weatherPlaceholderLlyt = null;
    target.mRootView = null;
    target.mFloatLlyt = null;
  }
}
