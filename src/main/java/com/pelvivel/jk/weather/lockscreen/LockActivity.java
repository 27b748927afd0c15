/*
 * Shows a full-screen page over the keyguard with the clock, cached real-time weather, an optional
 * ad and an optional feed web page, and closes itself when the user slides to unlock. On resume it
 * either requests config and continues in onConfigSuccess or onConfigFailed, or goes straight to
 * initAdConfigInfo; getSwitchOpen then turns the lock show type and the ad config into the
 * isWeatherOpen, isBDInfo and isAdInfo flags, which setSwitch, setFeed, isOpenAd and isOpenBaiDu
 * read to show or hide views. Scrolling the outer scroll view runs setScrollView, which docks the
 * feed at the top (hasXiding) by scrolling to a target position, and goBackToLock undoes this.
 * Helper listener classes get this activity and call back its public methods and fields, so those
 * members are shared state.
 */
package com.pelvivel.jk.weather.lockscreen;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.config.ConfigRequest;
import com.pelvivel.jk.weather.config.listener.ConfigRequestListener;
import com.pelvivel.jk.weather.lockscreen.widget.JudgeNestedScrollView;
import com.pelvivel.jk.weather.lockscreen.widget.LockTimeWeatherView;
import com.pelvivel.jk.weather.lockscreen.widget.LockWeathItem;
import com.pelvivel.jk.weather.lockscreen.widget.SlideHorLockView;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.webpage.web.webview.CommWebView;
import com.google.gson.Gson;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.http.utils.LogUtils;
import com.quatatec.keeplive.service.LocalService;
import com.quatatec.keeplive.utils.KeepMmkUtils;
import com.quatatec.statistic.LockPageStatisticUtil;
import com.quatatec.statistic.xnplus.NPStatistic;

import weatherlib.app.main.module.common.utils.ConfigCheckUtils;
import weatherlib.app.main.module.common.utils.WeatherCacheUtils;
import weatherlib.app.main.module.lock.AdConfigListener;
import weatherlib.app.main.module.lock.FeedHeightRunnable;
import weatherlib.app.main.module.lock.FeedUrlHelper;
import weatherlib.app.main.module.lock.FeedWebViewListener;
import weatherlib.app.main.module.lock.LockAdListener;
import weatherlib.app.main.module.lock.LockViewUtils;
import weatherlib.app.main.module.lock.ScrollAnimEndListener;
import weatherlib.app.main.module.lock.ScrollAnimUpdateListener;
import weatherlib.app.main.module.lock.SlideLockListener;
import weatherlib.app.main.module.lock.WeatherItemClickListener;
import weatherlib.app.main.module.lock.XidingTitleListener;
import weatherlib.app.main.module.ui.window.status.WindowStyleHelper;
import weatherlib.base.util.TimeFormatUtil;
import weatherlib.base.util.tools.ActivityStackManager;
import com.quatatec.adengine.utils.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

import org.simple.eventbus.EventBus;

/**
 * The route annotation lets the router library open this page by its path string, besides the
 * static startActivity helper below.
 */
@Route(path = "/app/LockActivity")
public class LockActivity extends AppCompatActivity implements NestedScrollView.OnScrollChangeListener, ConfigRequestListener {

    @BindView(R.id.lock_time_txt)
    public TextView mLockTime;
    @BindView(R.id.ll_lock_top)
    public LinearLayout llTop;
    @BindView(R.id.ll_content)
    public RelativeLayout llContent;
    @BindView(R.id.shl_lock_view)
    public SlideHorLockView shlLockView;
    @BindView(R.id.lock_date_txt)
    public TextView mLockDate;
    @BindView(R.id.lock_ad_container)
    public FrameLayout mAdContainer;
    @BindView(R.id.lock_time_layout)
    public LinearLayout lockTimeLayout;
    @BindView(R.id.lock_date_time_layout)
    public RelativeLayout lockDateTimeLayout;
    @BindView(R.id.scroll_view)
    public JudgeNestedScrollView scrollView;
    @BindView(R.id.v_web_lock)
    public CommWebView lwWebview;
    @BindView(R.id.lin_tem_top)
    public LinearLayout linTemTop;
    @BindView(R.id.lin_tem_bottom)
    public LinearLayout linTemBottom;
    @BindView(R.id.tv_weather_temp)
    public TextView tvWeatherTemp;
    @BindView(R.id.iv_weather_state)
    public ImageView ivWeatherState;
    @BindView(R.id.tv_weather_state)
    public TextView tvWeatherState;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.shl_lock_view_bottom)
    public RelativeLayout slideHorLockView;
    @BindView(R.id.v_lock_xiding_title)
    public LockTimeWeatherView vLockXidingTitle;//吸顶标题栏
    @BindView(R.id.lockWeathItem)
    public LockWeathItem lockWeathItem;
    @BindView(R.id.ly_right_weath)
    public LinearLayout lyRightWeath;
    @BindView(R.id.v_status_bar)
    public View vStatusBar;

    @BindView(R.id.iv_lock_bg)
    public ImageView ivLockBg;
    @BindView(R.id.fl_lock_root)
    public FrameLayout flLockRoot;
    /**
     * Screen y of the scroll view, measured on the first scrollByDistance call and cached; zero
     * means it has not been measured yet.
     */
    public int nestedScrollViewTop;
    public SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    /**
     * Used with weekFormat by updateTimeUI to build the date line: month and day, two spaces, then
     * the full weekday name in the default locale.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    public static final String CURRENT_PAGE_ID = "lock_screen_page";


    /**
     * Non-null only while registered; registerLockerReceiver uses it to avoid registering twice
     * and unregisterLockerReceiver clears it.
     */
    public TimeTickReceiver mUIChangingReceiver;

    public String TAG = "LockActivity";

    /**
     * Gate for setScrollView: cleared while a dock or return scroll runs so the scroll events it
     * causes don't start another one; the non-animated paths set it back right after scrolling.
     */
    public boolean canXiding = true;
    /**
     * True while the feed is docked under the top bar; only updateTitle writes it.
     */
    public boolean hasXiding;
    /**
     * Scroll position targeted by the last dock; goBackToLock resets it to 0.
     */
    public int mXidingScrollY = 0;
    public boolean isWeatherOpen = false;//天气开关
    public boolean isAdInfo = false;//广告开关
    public boolean isBDInfo = false;//信息流开关
    /**
     * Both reset to false by getSwitchOpen each time the switches are read; isOpenAd and
     * isOpenBaiDu need them together with the matching switch.
     */
    public boolean isAdSucess;
    public boolean isLoadingSucess;
    /**
     * Lets isOpenBaiDu show the bottom slide view only the first time the feed is shown alongside
     * weather or ad.
     */
    public boolean isFirst;

    public TextView tv_weather_state, tv_city;

    /**
     * Set to null in onCreate; onResume finishes the page when it finds it non-null.
     */
    public AdInfo mAdInfo;

    /**
     * 实时天气对象
     */
    public RealTimeWeatherBean realTimeWeatherBean;


    /**
     * NEW_TASK lets callers without an activity start it, EXCLUDE_FROM_RECENTS keeps it out of the
     * recent apps list, and NO_USER_ACTION suppresses the user-leave hint callback.
     */
    public static @NonNull Intent getIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }


    public static void startActivity(Context context) {
        context.startActivity(getIntent(context));
    }

    //屏蔽物理按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key events are consumed; back only acts while the
        // feed is docked, returning to the lock section.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasXiding) {
                closeGoBack();
            }
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // 不处理 back 事件，禁用返回键
    }

    public Gson sGson = new Gson();
    /**
     * Shared by onResume and initAdConfigInfo; onResume sets this activity as its config listener.
     */
    public ConfigRequest mConfigRequest = new ConfigRequest();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("lockTrace", "lock==onCreate");
        // Window flags are set before setContentView so they are in place when the window is
        // shown.
        setLockerWindow(getWindow());
        WindowStyleHelper.setup(this);
        setContentView(R.layout.zx_activity_lock);
        mAdInfo = null;
        // Must run before initLockBackground and initView, which use the bound view fields.
        ButterKnife.bind(this);
        initLockBackground();//设置锁屏背景
        ActivityStackManager.addActivity(this, LockActivity.class);
        initView();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setLockListener();

    }

    //设置锁屏所有监听
    private void setLockListener() {
        // The slide listener gets the activity so it can call back its public methods such as
        // onSlideToUnlock.
        shlLockView.setOnLockListener(new SlideLockListener(this));

    }


    //锁屏界面显示在锁屏之上并解除键盘锁
    private void setLockerWindow(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The translucent status bar is only applied above API 18, where that flag exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }


        window.setAttributes(layoutParams);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // These two flags let the window appear above the keyguard and ask the system to dismiss a
        // keyguard that is not secure.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

    }


    private void initLockBackground() {
        //锁屏背景
        TypedArray typedArray = getResources().obtainTypedArray(R.array.lock_background);
        if (typedArray != null && typedArray.length() > 0) {
            //生成[0,5>中的随机数
            int r = new Random().nextInt(5);
            //异常处理,如果随机数大小超出了数组的范围，则将index设置为0
            int index = r >= typedArray.length() ? 0 : r;
            //获取一个随机的锁屏背景
            int resId = typedArray.getResourceId(index, 0);
            // If the entry is not a resource reference, getResourceId returns the default 0.
            ivLockBg.setImageResource(resId);
        }
        // Returns the TypedArray to the framework pool after the index is read.
        typedArray.recycle();
    }


    //初始化界面
    private void initView() {
        try {
            // A missing or malformed cache entry is caught here and leaves realTimeWeatherBean
            // null; setSwitch and the right-side weather block then skip the weather data.
            String weatherJson = WeatherCacheUtils.getString(WeatherCacheUtils.KEY_REALTIME_WEATHER);
            realTimeWeatherBean = new Gson().fromJson(weatherJson, RealTimeWeatherBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置滑动监听
        scrollView.setOnScrollChangeListener(this);
        //设置悬浮标题响应点击
        vLockXidingTitle.setListener(new XidingTitleListener(this));
        //设置列表内容数据
        lockWeathItem.setWeatherData(realTimeWeatherBean);
        //设置列表内容监听
        lockWeathItem.setWeathOnclick(new WeatherItemClickListener(this));

        //更新系统时间
        updateTimeUI();
        //注册广播
        registerLockerReceiver();
        //初始化滑动到第一页
        goBackToLock(false);

        if (lwWebview != null) {
            // The feed stays hidden until setFeed or isOpenBaiDu shows it.
            lwWebview.setWebViewVis(View.GONE);
        }

    }

    /**
     * 关闭 -- 代表用户 回到第一页
     */
    public final void closeGoBack() {
        // Reloads the ad, then clears the web history before reloading the feed URL so the web
        // back stack starts fresh, then animates back to the top.
        initExitAd();
        lwWebview.getWebview().clearHistory();
        //加载一个新的链接
        lwWebview.loadWebUrl(mFeedUrl);
        goBackToLock(true);
    }

    /**
     * 网页能回退则回退上一级，否则回到第一页
     */
    public final void webViewGoback() {
        // Web back steps are used first; only when none remain does back leave the docked feed.
        if (lwWebview.getWebview().canGoBack()) {
            Log.e("lockTrace", "回退上一级");
            lwWebview.getWebview().goBack();
        } else {
            closeGoBack();
        }
    }


    @Override
    public void onResume() {
        // The page-view start here is paired with the page-view end in onPause.
        super.onResume();

        try {
            Log.e("lockTrace", "lock==onResume");
            NPStatistic.onViewPageStart(CURRENT_PAGE_ID);
            //请求配置
            if (ConfigCheckUtils.needRequestConfig()) {
                mConfigRequest.setConfigRequestListener(this);
                mConfigRequest.requestConfigData(this, false);
            } else {
                initAdConfigInfo();
            }

            // A non-null mAdInfo on resume means an ad was already held by this instance. Its
            // native media is destroyed and the page is closed without going on.
            if (null != mAdInfo) {
                NativeMediaADData nativeMediaAD = mAdInfo.getNativeMediaAD();
                if (nativeMediaAD != null) {
                    nativeMediaAD.destroy();
                }
                Log.w("keeplive", "LockActivity mAdInfo");
                finish();
                return;
            }

            // Both switches default to true when unset; with keepalive off and notifications on,
            // the page asks LocalService to unlock and closes instead of showing.
            boolean keepaliveOpen = KeepMmkUtils.getBool("keepaliveOpen", true);
            boolean notification_switchkey = KeepMmkUtils.getBool("notification_switchkey", true);

            if (!keepaliveOpen && notification_switchkey) {
                try {
                    //解锁屏幕
                    Intent intent = new Intent(this, LocalService.class);
                    intent.putExtra("action", "unlock_screen");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From API 26 a background service start needs startForegroundService.
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.w("keeplive", "LockActivity unlock_screen");
                finish();
            } else {
                //请求锁屏广告
                initExitAd();
                LockPageStatisticUtil.lockLockShowStartNiuData();

                Log.w("keeplive", "LockActivity onResume");
            }
        } catch (Exception e) {
            // Any failure in the block above is printed and the page stays open.
            e.printStackTrace();
        }

    }


    @Override
    public void onConfigSuccess() {
        initAdConfigInfo();
    }

    @Override
    public void onConfigFailed(int code) {
        initAdConfigInfo();
    }


    /**
     * 更新系统时间
     */
    private void updateTimeUI() {
        // Called from initView and on every ACTION_TIME_TICK broadcast, which the system sends
        // once a minute.
        if (mLockDate != null) {
            mLockTime.setText(TimeFormatUtil.formatTime(this, System.currentTimeMillis()));
        }
        if (mLockDate != null) {
            mLockDate.setText(monthFormat.format(GregorianCalendar.getInstance().getTime()) + "  " + weekFormat.format(GregorianCalendar.getInstance().getTime()));
        }
    }

    /**
     * 初始化广告开关配置信息
     */
    private void initAdConfigInfo() {
        // When no ad config request is needed, the switches are read at once from what is stored;
        // otherwise AdConfigListener gets this activity.
        if (ConfigCheckUtils.needRequestAdConfig()) {
            if (mConfigRequest != null) {
                mConfigRequest.setAdConfigRequestListener(new AdConfigListener(this));
                //请求信息流开关
                mConfigRequest.requestNewConfigData(this);
            }
        } else {
            getSwitchOpen();
        }
    }

    /**
     * 获取开关配置信息
     */
    public final void getSwitchOpen() {
        LogUtils.e("configTrace", "执行开关配置功能");
        isLoadingSucess = false;
        isAdSucess = false;
        //锁屏展示类型
        String lockShowType = AppConfigHelper.lockShowType();
        // Maps the type string to a case: for example "4" gives index 1, feed only; any other
        // string falls to default and turns weather and feed off.
        int index = -1;
        switch (lockShowType) {
            case "3":
                index = 0;
                break;
            case "4":
                index = 1;
                break;
            case "5":
                index = 2;
                break;
        }
        switch (index) {
            case 0://仅天气
                isWeatherOpen = true;
                isBDInfo = false;
                break;
            case 1://仅信息流
                isWeatherOpen = false;
                isBDInfo = true;
                break;
            case 2:
                //天气+信息流
                isWeatherOpen = true;
                isBDInfo = true;
                break;
            default:
                isWeatherOpen = false;
                isBDInfo = false;
                break;
        }

        //广告配置
        ConfigBean.AdListBean adConfig = AdsConfig.getInstance(MainApp.getContext()).getConfig("jklight_lockscreen");
        //广告
        isAdInfo = false;
        if (adConfig != null) {
            int isOpen = adConfig.getIsOpen();
            if (isOpen == 1) {
                isAdInfo = true;
            }
        }
        //开关打开天气
        setSwitch(isWeatherOpen);

        //设置信息流
        setFeed();

    }


    /**
     * The lock style is first set with true and reverted to false below when all four ad and feed
     * flags are off.
     */
    public void setSwitch(boolean isWeather) {
        LockViewUtils.updateLockStyle(shlLockView, true);
        // The full weather card needs both the switch and parsed weather data; otherwise the
        // compact right-side block is filled when data and views exist, and the card is hidden.
        if (isWeather && realTimeWeatherBean != null) {
            lyRightWeath.setVisibility(View.GONE);
            lockWeathItem.setVisibility(View.VISIBLE);
            LockPageStatisticUtil.lockShowWeatherNiuData();
            NPStatisticHelper.lockScreenShow("weather_card");
        } else {
            if (realTimeWeatherBean != null && tvWeatherTemp != null && tvWeatherState != null && tvCity != null && lyRightWeath != null) {
                // Rounded to whole degrees, for example 23.6 becomes 24 and shows as "24°".
                tvWeatherTemp.setText(Math.round(realTimeWeatherBean.getTemperature()) + "°");//温度
                tvWeatherState.setText(realTimeWeatherBean.getWeatherDesc());//天气文字描述
                tvCity.setText(realTimeWeatherBean.cityName);//城市
                lyRightWeath.setVisibility(View.VISIBLE);//温度、文字描述、城市
            }
            lockWeathItem.setVisibility(View.GONE);
        }
        // The same four-flag check is repeated in isOpenAd and isOpenBaiDu, so whichever runs last
        // applies it.
        if (!isAdInfo && !isBDInfo && !isAdSucess && !isLoadingSucess) {
            LockViewUtils.updateLockStyle(shlLockView, false);
        }
    }

    /**
     * 开关打开广告
     */
    public final void isOpenAd() {
        // The ad container is visible only when the switch is on and an ad has succeeded.
        if (isAdInfo && isAdSucess) {
            mAdContainer.setVisibility(View.VISIBLE);
        } else {
            mAdContainer.setVisibility(View.GONE);
        }
        if (!isAdInfo && !isBDInfo && !isAdSucess && !isLoadingSucess) {
            LockViewUtils.updateLockStyle(shlLockView, false);
        }
    }

    /**
     * 开关打开信息流
     */
    public final void isOpenBaiDu() {
        if (isBDInfo && isLoadingSucess) {
            // With weather or ad also on, the bottom slide view is shown only the first time, then
            // hidden on later calls; with feed only it stays hidden.
            if (isWeatherOpen || isAdInfo) {
                if (isFirst) {
                    slideHorLockView.setVisibility(View.GONE);
                } else {
                    isFirst = true;
                    slideHorLockView.setVisibility(View.VISIBLE);
                }
            } else {
                slideHorLockView.setVisibility(View.GONE);
            }
            lwWebview.setVisibility(View.VISIBLE);
        } else {
            // While docked, both views are left as they are so the docked feed does not vanish.
            if (!hasXiding) {//不在吸顶状态时才隐藏底部和信息流
                slideHorLockView.setVisibility(View.GONE);
                lwWebview.setVisibility(View.GONE);
            }
        }
        if (!isAdInfo && !isBDInfo && !isAdSucess && !isLoadingSucess) {
            LockViewUtils.updateLockStyle(shlLockView, false);
        }
    }


    /**
     * 设置信息流
     */
    private void setFeed() {
        if (isBDInfo) {
            feedLoadUrl();
        } else {
            lwWebview.setVisibility(View.GONE);
        }
    }


    //移动到悬停点
    private void onFlyToXiDing() {
        // Marks the page docked without moving the scroll: outer scrolling is turned off and the
        // title shown.
        scrollView.setNeedScroll(false);
        canXiding = true;
        updateTitle(true, false);
    }


    /**
     * 根据滑动位置处理吸顶
     */
    public void setScrollView(final int t, final int oldt) {
        // offset is the feed's top on screen minus the top bar height; 0 means the feed sits right
        // under the bar.
        if (canXiding && isFeedWebViewVisible() && isBDInfo) {
            Log.e("lockTrace", "y=" + t + "  lasty=" + oldt);

            checkRootHeight();
            Rect rect = new Rect();
            lwWebview.getGlobalVisibleRect(rect);
            int offset = rect.top - getTopHeight();
            final int stickyHeight = getStickyHeight();

            final int dy = t - oldt;

            // Docked with any movement snaps back to oldt to hold the position; not docked, a jump
            // larger than stickyHeight marks the page docked.
            if (offset == 0) {
                if (hasXiding) {//已停在吸顶位置
                    if (dy != 0) {
                        doXiDingStickyAnim(oldt, false);
                    }
                } else {
                    if (dy > stickyHeight) {
                        onFlyToXiDing();
                    }
                }
            } else if (offset > 0 && offset <= stickyHeight && dy > 0) {
                if (dy < 20) {
                    doXiDingStickyAnim(t + offset, true);
                } else {
                    doXiDingStickyAnim(t + offset, false);
                }
            } else {
                // Scrolling down while docked with the feed below the bar also snaps back to oldt.
                if (hasXiding && offset > 0 && dy < 0) {//吸顶状态下向下滑动
                    doXiDingStickyAnim(oldt, false);
                }

            }
        }

    }


    //悬停前的动画
    private void doXiDingStickyAnim(int targetScrollY, boolean isAnim) {
        // Uses a default duration of 400ms.
        doXiDingStickyAnim(targetScrollY, isAnim, 400);
    }


    private void checkRootHeight() {
        // The root height minus the top bar is compared with both mRootHeight and the web view's
        // height; a mismatch with either posts a new height calculation.
        final int newRootHeight = flLockRoot.getHeight() - getTopHeight();
        int newWebHeight = lwWebview.getHeight();
        if (mRootHeight != newRootHeight || mRootHeight != newWebHeight) {
            requestFeedHeight(false);
        }
    }

    /**
     * targetScrollY is a scroll position, not a duration. Padding is cleared and the bottom
     * slide view is hidden before scrolling, so the feed fills the space once docked.
     */
    private void doXiDingStickyAnim(int targetScrollY, boolean isAnim, int duration) {
        // The feed loses its 3dp padding while docked; goBackToLock restores it.
        setWebviewPadding(DisplayUtil.dp2px(this, 0));
        canXiding = false;
        mXidingScrollY = targetScrollY;
        scrollView.setNeedScroll(false);
        slideHorLockView.setVisibility(View.GONE);
        if (isAnim) {
            // The animated path leaves canXiding false and does not call updateTitle here, unlike
            // the direct path below.
            scrollAnima(scrollView.getScrollY(), targetScrollY, duration, true);
        } else {
            // scrollTo fires onScrollChange at once while canXiding is still false, so
            // setScrollView ignores it; the gate is reopened only afterwards.
            updateTitle(true, isAnim);
            scrollView.scrollTo(scrollView.getScrollX(), targetScrollY);
            canXiding = true;
        }
    }


    private int getStickyHeight() {
        // Defaults to 80dp; when the weather card is visible it is 90% of the card height, for
        // example 300px gives 270 after truncation.
        int stickyHeight = DisplayUtil.dp2px(this, 80);
        if (lockWeathItem != null && lockWeathItem.getVisibility() == View.VISIBLE) {
            stickyHeight = (int) (lockWeathItem.getHeight() * 0.9);
        }
        return stickyHeight;
    }


    //初始化锁屏广告
    private void initExitAd() {
        // Loads unless the ad switch is off while the feed is docked.
        if (isAdInfo || !hasXiding) {//广告开关为开|当前没有悬停
            NiuAdEngine.getAdsManger().loadAd(this, "jklight_lockscreen", new LockAdListener(this));
        }
    }


    /**
     * 注册锁屏广播，更新时间，电池
     */
    public void registerLockerReceiver() {
        if (mUIChangingReceiver != null) {
            return;
        }
        // Only ACTION_TIME_TICK is acted on in the receiver; the battery and power actions are
        // received but ignored. TIME_TICK can only reach a receiver registered at runtime.
        IntentFilter filter = new IntentFilter();
        // 电池
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // 时间
        filter.addAction(Intent.ACTION_TIME_TICK);
        // 充电器连接，和断开状态
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        mUIChangingReceiver = new TimeTickReceiver();
        registerReceiver(mUIChangingReceiver, filter);
    }

    /**
     * A non-static inner class, so it can call updateTimeUI on the activity that registered it.
     */
    private class TimeTickReceiver extends BroadcastReceiver {

        public TimeTickReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (!TextUtils.isEmpty(action)) {
                    if (action.equals(Intent.ACTION_TIME_TICK)) {
                        updateTimeUI();
                    }
                }
            }
        }
    }

    /**
     * 解锁业务处理，关闭页面
     */
    public void onSlideToUnlock() {
        // Hands unlocking to LocalService, using a foreground service start from API 26, then
        // closes the page.
        Intent intent = new Intent(LockActivity.this, LocalService.class);
        intent.putExtra("action", "unlock_screen");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only logs; nothing on the page is reloaded for the new intent.
        super.onNewIntent(intent);
        Log.e("lockTrace", "lock==onNewIntent");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("lockTrace", "lock==onPause");
        // Ends the statistics started in onResume.
        LockPageStatisticUtil.lockLockShowEndNiuData();
        NPStatistic.onViewPageEnd(CURRENT_PAGE_ID, "");
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the receiver and event bus are released.
        super.onDestroy();
        ActivityStackManager.removeActivity(this);
        if (lwWebview != null && lwWebview.getWebview() != null) {
            lwWebview.getWebview().destroy();
        }
        unregisterLockerReceiver();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 取消锁屏广播
     */
    public void unregisterLockerReceiver() {
        // Safe to call twice: the field is nulled after unregistering and any exception from
        // unregisterReceiver is ignored.
        if (mUIChangingReceiver == null) {
            return;
        }
        try {
            unregisterReceiver(mUIChangingReceiver);
        } catch (Exception e) {
        }
        mUIChangingReceiver = null;
    }



    /**
     * Set by feedLoadUrl and reloaded by closeGoBack when leaving the docked feed.
     */
    public String mFeedUrl;
    /**
     * Compared with the current sizes in checkRootHeight.
     */
    public int mRootHeight;

    /**
     * 加载信息流网页
     */
    private void feedLoadUrl() {
        if (lwWebview == null) {
            return;
        }

        // The feed URL is built per call, stored for closeGoBack and handed to the web view along
        // with a listener that gets this activity.
        NPStatisticHelper.lockScreenShow("info");
        mFeedUrl = FeedUrlHelper.getFeedUrl(this);
        lwWebview.setCurWebUrl(mFeedUrl);
        lwWebview.setWebViewListener(new FeedWebViewListener(this));

        // The lock-page mode is set 2000ms later, and the web view is checked again because it may
        // be gone by then.
        lwWebview.postDelayed(() -> {
            if (lwWebview != null) {
                lwWebview.setLockActivity(true);
            }
        }, 2000);
    }

    private void requestFeedHeight(boolean isSetLinPad) {
        // Posted to the web view's queue so the height calculation runs later on the UI thread
        // instead of inside the current scroll callback.
        lwWebview.post(new FeedHeightRunnable(this, isSetLinPad));
    }

    /**
     * 显示和隐藏新闻
     */
    public final void showFeedView(boolean show) {
        // Hiding is ignored while docked, so a docked feed stays visible.
        if (!show && hasXiding) {
            return;
        }
        if (lwWebview != null) {
            lwWebview.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    //更新吸顶标题栏
    public final void updateTitle(boolean isXiding, boolean uiAnim) {
        if (vStatusBar != null && vLockXidingTitle != null) {
            // Docked gives a white status bar and a visible title, shown without animation since
            // false is passed; undocked gives a transparent bar and hides the title.
            if (isXiding) {//当前显示标题
                vStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
                showLockXidingTitle(false);
            } else {//当前隐藏标题
                vStatusBar.setBackgroundColor(Color.TRANSPARENT);
                vLockXidingTitle.setVisibility(View.GONE);
            }
            this.hasXiding = isXiding;
        } else {
            LogUtils.e(TAG, "!--->updateTitle view is null !");
        }
    }


    //展示锁屏标题（天气和时间）
    private void showLockXidingTitle(boolean uiAnim) {
        // The show animation runs only when the title is becoming visible, not when it already is.
        if (uiAnim && vLockXidingTitle.getVisibility() != View.VISIBLE) {
            LockViewUtils.animateShow(vLockXidingTitle);
        }
        vLockXidingTitle.setVisibility(View.VISIBLE);
        vLockXidingTitle.setWeatherData(realTimeWeatherBean);
    }


    //设置信息流网页 padding
    private void setWebviewPadding(int padding) {
        lwWebview.setPadding(padding, padding, padding, padding);
    }

    //回退到锁屏部分
    private void goBackToLock(boolean uiAnim) {
        // The web page is scrolled to its top first so the feed starts at its beginning next time
        // it is docked.
        if (isFeedWebViewVisible()){
            lwWebview.getWebview().scrollTo(0, 0);//webView主动移动到顶部
        }
        canXiding = false;
        scrollView.setNeedScroll(true);
        // The animated return takes 400ms and leaves canXiding false; the direct return reopens it
        // right after scrolling.
        if (uiAnim) {
            scrollAnima(scrollView.getScrollY(), 0, 400, false);
        } else {
            scrollView.scrollTo(scrollView.getScrollX(), 0);
            canXiding = true;
        }
        mXidingScrollY = 0;
        setWebviewPadding(DisplayUtil.dp2px(this, 3));
        updateTitle(false, uiAnim);
    }

    public final int getTopHeight() {
        return llTop.getHeight();
    }


    //滚动动画
    private void scrollAnima(int from, int to, int duration, boolean sticky) {
        // The update and end listeners get this activity, and the end listener also gets the
        // sticky flag that tells a dock from a return.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.addUpdateListener(new ScrollAnimUpdateListener(this));
        valueAnimator.addListener(new ScrollAnimEndListener(this, sticky));
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }


    //根据滑动距离返回滑动位置
    public void scrollByDistance(final int distance) {
        // distance is taken as a screen y; for example with the scroll view's top at 200 and
        // distance 900 it scrolls by 700, passed both as a fling velocity and as a smooth scroll
        // amount.
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            scrollView.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        final int vertical = distance - nestedScrollViewTop;
        scrollView.fling(vertical);
        scrollView.smoothScrollBy(0, vertical);
    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only vertical positions are passed on; horizontal scroll is ignored.
        setScrollView(scrollY, oldScrollY);
    }

    //判断新闻资讯是否展示
    private boolean isFeedWebViewVisible() {
        // False when the web view is missing or not VISIBLE, which blocks docking in
        // setScrollView.
        return lwWebview != null && lwWebview.getVisibility() == View.VISIBLE;
    }
}
