/*
 * Turns a pull-to-refresh gesture into a reload of the user center fragment's data.
 */
package core.app.main.base.modules.usercenter.mvp.listener;

import androidx.annotation.NonNull;

import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Pull to refresh reloads the list quietly, keeping what is shown. */
public class UserCenterRefreshListener implements OnRefreshListener {
    private final UserCenterFragment mFragment;

    public UserCenterRefreshListener(UserCenterFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh layout argument is not used here, so this listener does not end the pull
        // animation itself.
        mFragment.loadUserCenterData(true);
    }
}
