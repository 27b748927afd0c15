/*
 * Maps the first row's scroll offset on each scroll event to a 0 to 1 opacity, kept in the
 * fragment's alpha, for the title bar background.
 */
package core.app.main.base.modules.usercenter.mvp.listener;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;

/**
 * Fades the title bar's background in over the fragment's scrollHeight as the list scrolls away
 * from its top.
 */
public class UserCenterScrollListener extends RecyclerView.OnScrollListener {
    private final UserCenterFragment mFragment;

    public UserCenterScrollListener(UserCenterFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Waits for the layout manager, title bar and a positive scrollHeight, the last also
        // guarding the division.
        if (mFragment.mLinearLayoutManager == null || mFragment.toolBar == null || mFragment.scrollHeight <= 0) {
            return;
        }
        View first = mFragment.mLinearLayoutManager.findViewByPosition(0);
        // With the first row off screen the bar is fully opaque; otherwise scrollHeight 200 and
        // top -50 give 0.25, so alpha 63.
        float scrolled = first == null ? mFragment.scrollHeight : -first.getTop();
        mFragment.alpha = Math.max(0f, Math.min(1f, scrolled / mFragment.scrollHeight));
        Drawable background = mFragment.toolBar.getBackground();
        if (background != null) {
            // mutate keeps the change off other views sharing the same drawable state.
            background.mutate().setAlpha((int) (mFragment.alpha * 255));
        }
    }
}
