/*
 * Shows the user center screen: a pull-to-refresh list of templates fetched through the presenter,
 * with a status view that covers the list while loading or after a failed first load. initData
 * sets the scroll threshold, status bar placeholder, root height, list, refresh layout and status
 * view, then shows the loading animation, and initCurrentData asks the presenter for data.
 * onRefreshFinish takes the result, hides loading, shows the error view or hands the list to the
 * adapter with a header item prepended at position 0. onResume and onPause bracket page statistics
 * and swap the shared current-tab id; resume also checks the token and redraws the header row.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.utils.DeviceUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.view.MarqueeTextView;
import com.pelvivel.jk.weather.modules.usercenter.adapter.UserCenterRecleAdapter;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.UserCenterPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.statistic.ErrorPageStatisticUtil;
import com.quatatec.statistic.HomePageStatisticUtil;
import com.quatatec.statistic.UserCenterPageStatisticUtil;
import com.quatatec.statusview.StatusView;
import com.quatatec.statusview.StatusViewBuilder;

import core.app.main.base.modules.common.statusbar.StatusBarHelper;
import core.app.main.base.modules.usercenter.mvp.listener.UserCenterRefreshListener;
import core.app.main.base.modules.usercenter.mvp.listener.UserCenterScrollListener;
import weather.app.main.core.modules.usercenter.mvp.contract.UserCenterContract;
import core.app.main.base.modules.usercenter.di.component.DaggerUserCenterComponent;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;
import com.weather.app.core.user.UserInfoManager;
import com.weather.app.core.utils.ClickUtils;
import core.app.main.base.utils.PreferenceUtils;
import com.weather.app.core.utils.NetworkUtils;
import core.app.main.base.widget.lottie.LottieHelper;
import com.quatatec.adengine.utils.DisplayUtil;
import com.common.base.utils.ToastUtils;

import java.util.List;

public class UserCenterFragment extends AppBaseFragment<UserCenterPresenter> implements UserCenterContract.View {

    @BindView(R.id.user_center_recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    public MarqueeTextView tvTitle;

    @BindView(R.id.title_bar)
    public ConstraintLayout toolBar;

    @BindView(R.id.back)
    public ImageView mImageBack;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.view_status)
    public StatusView mStatusView;

    @BindView(R.id.user_center_root_view)
    public LinearLayout userCenterRootView;

    @BindView(R.id.weather_placeholder_llyt)
    public LinearLayout weatherPlaceholderLlyt;

    @BindView(R.id.layout_user_center_view)
    public FrameLayout mRootView;

    @BindView(R.id.floating_right_llyt)
    public FrameLayout mFloatLlyt;

    /**
     * Set in initData to 70dp converted to pixels, and stays 0 until then.
     */
    public float scrollHeight = 0;
    public UserCenterRecleAdapter mCenterRecleAdapter = new UserCenterRecleAdapter(this);
    /**
     * Becomes true after the first non-empty result and is never reset here, so every later
     * initCurrentData call goes down the refresh path.
     */
    public boolean isLoadSuccess = false;
    public float alpha = 0;
    public LinearLayoutManager mLinearLayoutManager = null;
    /**
     * Id of the tab that was current before this page resumed, reported when the page ends in
     * onPause.
     */
    public String mSourcePageId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerUserCenterComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void setupView(View view) {
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void updateNetwork(boolean hasConnection, boolean hasWifi) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void lazyFetchData() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        scrollHeight = DisplayUtil.dp2px(MainApp.getContext(), 70.0F);
        setStatusBar();
        resetHeight();
        initRecyclerView();
        initRefreshView();
        initStatusView();

        // The loading layout is shown before any request, so the screen is covered until
        // onRefreshFinish hides it.
        showLoading();
    }

    @Override
    public void initCurrentData() {

        // First call passes false, which shows loading and allows the error view on failure; after
        // a successful load it passes true, so the reload is silent and a failure keeps the old
        // rows.
        loadUserCenterData(isLoadSuccess);

    }

    @Override
    public String getCurrentPageId() {
        return UserCenterPageStatisticUtil.currentPageId;
    }

    @Override
    public void onRefreshFinish(List<AdTemplate> dataMode, boolean isRefresh) {
        // A null or empty list counts as a failed load.
        boolean hasData = dataMode != null && dataMode.size() > 0;
         if (mSmartRefreshLayout != null) {
             mSmartRefreshLayout.finishRefresh(hasData);
         }

             // The whole status view is hidden on every result, so the error branch below must
             // make it visible again before showing the error view.
             stopLoadingView();
        //第一次加载失败则显示错误页面,下拉刷新失败原来的数据不会被删除
         if (!hasData){//加载失败
            if (!isRefresh){
                ErrorPageStatisticUtil.errorShowPageStart();
                mStatusView.setVisibility(View.VISIBLE);
                mStatusView.showErrorView();
            }
         }
        //网络ok但是刷新结果为空,不处理
        if (!hasData && !NetworkUtils.isNetworkAvailable(mContext)){
            ToastUtils.showToast(mContext.getResources().getString(R.string.comm_network_error_tips));

        }
        if (hasData){
            isLoadSuccess = true;
            // A header item with style "user_center_info" is inserted into the caller's own list;
            // 3 templates reach the adapter as 4 rows with the header at index 0, the row
            // refreshUserInfo redraws.
            AdTemplate systemInfo = new AdTemplate();
            systemInfo.templateStyle = "user_center_info";
            dataMode.add(0, systemInfo);
            mCenterRecleAdapter.setNewData(dataMode);

        }
    }

    /**
     * 当前页面被其它页面遮挡
     */
    @Override
    public void onPause() {
        super.onPause();
        UserCenterPageStatisticUtil.userCenterShowPageEnd(mSourcePageId);
    }

    /**
     * 当前页面被用户看见
     */
    @Override
    public void onResume() {
        super.onResume();
        // Read the shared tab id before overwriting it with this page's id, so the previous tab is
        // kept as the source page.
        mSourcePageId = MainActivity.currentSelectTab;
        MainActivity.currentSelectTab = getCurrentPageId();
        UserCenterPageStatisticUtil.userCenterShowPageStart();
        Log.w("dkk","=------------------------>>>> resume");
        // After the token check, the header row is redrawn so user info changed while the page was
        // hidden is shown.
        checkToken();
        refreshUserInfo();
    }

    @Override
    public void killMyself() {
        getActivity().finish();
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mCenterRecleAdapter);
        mRecyclerView.addOnScrollListener(new UserCenterScrollListener(this));
    }

    private void initRefreshView() {
        mSmartRefreshLayout.setEnableAutoLoadMore(false);//关闭自动加载更多
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);//刷新时不允许操作列表
        // The listener gets this fragment so a pull gesture can drive its reload.
        mSmartRefreshLayout.setOnRefreshListener(new UserCenterRefreshListener(UserCenterFragment.this));
    }

    private void initStatusView(){
        mStatusView.setLoadingView(R.layout.jk_user_center_loading_layout);
        mStatusView.config(new StatusViewBuilder.Builder()
                .setOnEmptyRetryClickListener(v -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                })
                .setOnErrorRetryClickListener(v -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // A retry after an error reloads as a first load, bringing the loading view
                    // back; rapid repeat taps are dropped by the fast-click check.
                    loadUserCenterData(false);
                })
                .build());
    }

    /**
     * Does nothing while the presenter is not injected; a non-refresh call shows the loading view
     * before requesting.
     */
    public final void loadUserCenterData(boolean isRefresh){
        if (null == mPresenter){
            return;
        }
        if (!isRefresh){
            showLoading();
        }
        mPresenter.getYunyingCenterList(isRefresh);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        stopLoadingView();
    }
    private void resetHeight(){
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        Context context = MainApp.getContext();
        // Screen height minus the navigation bar only when the stored "isNavigationBar" flag is
        // true; for example 2340 px with a 126 px bar gives 2214 px, otherwise the full 2340.
        int actualHeight = DeviceUtils.getRealScreenHeight(context) - ((boolean)PreferenceUtils.get(mContext, "isNavigationBar",false)? DeviceUtils.getNavigationBarHeight(context):0);

        if (layoutParams != null){
            layoutParams.height = actualHeight;
        }else{
            // Without existing params, new ones use full width and the computed height.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actualHeight);
        }
        mRootView.setLayoutParams(layoutParams);
    }

    public LottieHelper mLottieHelper;
    public LottieAnimationView mLottieView;
    private void showLoadingView() {
        if (mStatusView != null) {
            // The loading layout must be showing before startLoadingAnimation looks up its Lottie
            // view.
            mStatusView.showLoadingView();
        }
        startLoadingAnimation();
    }

    private void startLoadingAnimation() {
        if (mStatusView != null) {
            // The view is looked up again on every call, but the helper built around the first
            // view found is reused.
            mLottieView = mStatusView.findViewById(R.id.view_lottie);
            mLottieView.setImageAssetsFolder("loading");
            mLottieView.setRepeatCount(LottieDrawable.INFINITE);

            if (mLottieHelper == null) {
                mLottieHelper = new LottieHelper(mLottieView);
            }
            mLottieHelper.playAnimation(getContext(), null, "loading.json");
        }
    }

    /**
     * Cancels the animation and hides the entire status view, not just its loading layout.
     */
    private void stopLoadingView() {
        if (mLottieHelper != null) {
            mLottieHelper.cancelAnimation();
        }
        if (mStatusView != null){
            mStatusView.setVisibility(View.GONE);
        }
    }


    public void setStatusBar() {
        StatusBarHelper.setStatusBarPlaceholder(getActivity(), weatherPlaceholderLlyt);
        StatusBarHelper.setStatusBarPlaceholder(getActivity(), 0, weatherPlaceholderLlyt);
    }
    @Override
    public void onStatisticResume(String tabName) {
        // Reports the tab click under the fixed key "personal_center_tab".
        HomePageStatisticUtil.tabClick(tabName, "personal_center_tab");
    }

    /**
     * 检测用户token
     */
    private void checkToken() {
        if(mPresenter != null){
            mPresenter.checkToken();
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        if(mCenterRecleAdapter != null){
            List<AdTemplate> datas = mCenterRecleAdapter.getData();
            // Position 0 is notified only when rows exist, since it is the header that
            // onRefreshFinish inserts.
            if(datas != null && !datas.isEmpty()){
                mCenterRecleAdapter.notifyItemChanged(0);
            }
        }

    }

    @Override
    public void tokenInvalid() {
        //token过期了,清除用户信息,清除token
        if (!TextUtils.isEmpty(UserInfoManager.getInstance().getToken())) {
            ToastUtils.showToast(getResources().getString(R.string.logout_tips));
        }
        UserInfoManager.getInstance().clearUserInfo();
        refreshUserInfo();
    }
}
