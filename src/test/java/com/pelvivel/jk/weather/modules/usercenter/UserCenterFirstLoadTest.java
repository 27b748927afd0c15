/*
 * Follows the user center's first load from the start of MainActivity to a filled list, using the
 * server and helpers of UserCenterTestBase. Before any list work, it checks that application start
 * configured the ad SDK with the server's URL and started LocalService. After create, the status
 * view shows its animation. After resume, the adapter fills, the status view hides, and each of
 * the five rows gets the holder class for its position. The last checks count the ads each row
 * kept after dropping those whose cached self-ad configuration cannot fill it.
 */
package com.pelvivel.jk.weather.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenteUserInfoHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterBannerHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterIconTextHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterPicTextHolder;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterSinglePicHolder;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;
import com.quatatec.keeplive.service.LocalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdSdkConfig;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFirstLoadTest extends UserCenterTestBase {

    @Test
    public void firstLoadShowsLoadingThenHeaderAndOneGroupPerTemplate() {
        // MainApp started the ad SDK with the server setting, and the keep-alive service
        assertEquals(server.baseUrl(), AdSdkConfig.adConfig.getServerUrl());
        // getNextStartedService takes the oldest recorded service start, so this holds only while
        // LocalService is the first service started.
        assertEquals(LocalService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        UserCenterFragment fragment = create();
        LottieAnimationView lottie = fragment.mStatusView.findViewById(R.id.view_lottie);
        assertEquals(View.VISIBLE, fragment.mStatusView.getVisibility());
        assertEquals(View.VISIBLE, ((View) lottie.getParent()).getVisibility());

        // The request goes out only once the activity resumes and becomes visible, which is why
        // the loading view checked above is still showing.
        controller.resume().visible();
        waitFor(() -> fragment.mCenterRecleAdapter.getData().size() > 0);
        // Rows get views only after a measured layout. The 6000 px height in layout() leaves room
        // for all five rows to be attached, and the child count below depends on that.
        layout(fragment.mRecyclerView);
        assertEquals(View.GONE, fragment.mStatusView.getVisibility());

        RecyclerView list = fragment.mRecyclerView;
        // Five children: the header row plus four template rows.
        assertEquals(5, list.getChildCount());
        assertTrue(holder(list, 0) instanceof CenteUserInfoHolder);
        assertTrue(holder(list, 1) instanceof CenterBannerHolder);
        assertTrue(holder(list, 2) instanceof CenterSinglePicHolder);
        assertTrue(holder(list, 3) instanceof CenterPicTextHolder);
        assertTrue(holder(list, 4) instanceof CenterIconTextHolder);
        // ads whose cached self-ad config lacks what the row needs are hidden
        assertEquals(2, fragment.mCenterRecleAdapter.getData().get(1).adsInfos.size()); // banner: no url
        assertEquals(2, fragment.mCenterRecleAdapter.getData().get(3).adsInfos.size()); // picture-text: no description
        assertEquals(3, fragment.mCenterRecleAdapter.getData().get(4).adsInfos.size()); // icon-text: no title, no image
        // The icon-text row nests its own list, whose item count equals the three kept ads, so a
        // hidden ad produces no cell.
        RecyclerView icons = list.getChildAt(4).findViewById(R.id.recyclerView);
        assertEquals(3, icons.getAdapter().getItemCount());
    }

    /**
     * Returns null when the position has no attached holder, which makes the instanceof checks
     * fail rather than throw.
     */
    private static Object holder(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position);
    }
}
