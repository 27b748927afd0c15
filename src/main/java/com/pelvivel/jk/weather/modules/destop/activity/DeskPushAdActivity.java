/*
 * Shows a pre-loaded ad view full screen and closes on a tap on the root or on the helper's close
 * callback. The caller must set the static mAdInfo before starting the activity. onDestroy clears
 * both statics, so each ad is shown at most once. The static mInstance lets finishAc close the
 * live instance from elsewhere. On API 26 only, the orientation is reset by reflection and later
 * orientation requests are ignored.
 */
package com.pelvivel.jk.weather.modules.destop.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.widget.PushAdFrameLayout;
import com.umeng.analytics.MobclickAgent;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.AdsenseExtra;
import com.quatatec.statistic.xnplus.NPStatistic;

import weather.lib.base.core.module.config.ad.AdSwitch;
import weather.lib.base.core.helper.TopAdHelper;

import java.lang.reflect.Field;

/**
 * 桌面推送广告弹窗
 */
public class DeskPushAdActivity extends FragmentActivity {

    public TopAdHelper mTopAdHelper = null;
    public static AdInfo mAdInfo;
    public static DeskPushAdActivity mInstance;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //Android 8.0 系统上重置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Runs before super.onCreate, and only when the SDK level equals O exactly.
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // Set before the early-exit checks, so finishAc can reach even an instance that is about
        // to finish itself.
        mInstance = this;
        setContentView(R.layout.activity_desk_push_layout);
        PushAdFrameLayout adContainer = findViewById(R.id.zx_activity_top_float_layout);
        FrameLayout rootLayout = findViewById(R.id.desk_push_layout_root);
        rootLayout.setOnClickListener(view -> finish());
        // When ads are blocked the activity finishes without showing anything; the static ad info
        // is cleared later in onDestroy.
        if (AdSwitch.getInstance().isBlocked()) {
            finish();
            return;
        }
        if (mAdInfo == null || adContainer == null) {
            finish();
            return;
        }
        View view = mAdInfo.getAdView();
        // The ad view may still be attached to an earlier parent; a view can have only one parent,
        // so it is detached before being shown here.
        ViewParent viewParent = view.getParent();
        if (null != viewParent) {
            ((ViewGroup)viewParent).removeView(view);
        }
        // Stays 0 when the ad has no extra settings, and is passed to show as the auto-off time.
        int autoOffTime = 0;
        AdsenseExtra extra = mAdInfo.getAdsenseExtra();
        if (extra != null) {
            autoOffTime = extra.getAutoOffTime();
        }

        mTopAdHelper = new TopAdHelper(this, adContainer);
        // Closing goes through finish, so the fade transition also applies when the helper closes
        // the ad.
        mTopAdHelper.setCloseCallback(() -> closeActivity());
        mTopAdHelper.show(view, 0, autoOffTime);
    }

    private void closeActivity(){
        finish();
    }

    /**
     * 隐藏底部导航栏
     */
    public void hideBottomMenu() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else {
            // The flags are applied on every resume so the bar stays hidden.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }

    /**
     * 通过反射将屏幕方向重置为未指定
     */
    private void fixOrientation() {
        try {
            // Reads Activity's private mActivityInfo; any failure is only printed, so onCreate
            // continues with the orientation unchanged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 every request is dropped, so the unspecified orientation set in fixOrientation
        // stays in force.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate finished early (ads blocked or nothing to show) before the helper was
        // created.
        if (mTopAdHelper != null) {
            mTopAdHelper.release();
        }
        // With the statics cleared, a later launch without new ad info finishes straight away.
        mAdInfo = null;
        mInstance = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path in this class ends here, so all of them get the fade animation.
        overridePendingTransition(R.anim.jrl_fade_in, R.anim.jrl_fade_out);
    }

    public static void finishAc(){
        if (mInstance != null) {
            mInstance.finish();
            // Cleared at once, so a repeated call does nothing until another instance is created.
            mInstance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideBottomMenu();

        MobclickAgent.onResume(this);
        // Opens the "desk" page record that onPause closes with the matching end call.
        NPStatistic.onViewPageStart("desk");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        NPStatistic.onViewPageEnd("desk", "");
    }
}
