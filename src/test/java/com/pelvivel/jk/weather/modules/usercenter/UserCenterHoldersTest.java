/*
 * Drives the four ad-row holders of the user-center adapter directly, with no list load. View
 * types 1 to 4 map by index onto STYLES. cache writes self-ad configurations to MmkvUtil under the
 * key the holders read, and template builds an AdTemplate listing content ids. One test binds a
 * template that mixes complete, partial, incomplete and uncached entries, then checks which ids
 * each style keeps and whether the row shows. The other test checks the position and style a click
 * reports.
 */
package com.pelvivel.jk.weather.modules.usercenter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterCommonHolder;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.utils.MmkvUtil;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterHoldersTest extends UserCenterTestBase {
    /**
     * STYLES[type - 1] gives the style for view type type, so this order must follow the adapter's
     * view types 1 to 4.
     */
    private static final String[] STYLES = {"top_banner", "pure_pic", "leftpic_righttext", "abovepic_belowtext"};

    private static void cache(String id, String title, String desc, String url) {
        // Values are inserted into the JSON unescaped, so ids and texts must not contain quotes.
        // Every cached entry gets contentType 2 and one image path.
        MmkvUtil.saveString("AD_SDK_CONFIG_INFO_SELF_" + id, "{\"id\":\"" + id + "\",\"title\":\"" + title
                + "\",\"contentDesc\":\"" + desc + "\",\"url\":\"" + url + "\",\"contentType\":2,\"imgUrls\":[\"img/" + id + ".png\"]}");
    }

    private static AdTemplate template(String style, String... ids) {
        StringBuilder json = new StringBuilder("{\"templateStyle\":\"" + style + "\",\"templateTitle\":\"t\",\"adsInfos\":[");
        // For example, template("pure_pic", "a", "b") yields adsInfos
        // [{"adContentId":"a"},{"adContentId":"b"}], with a comma added before every id after the
        // first.
        for (int i = 0; i < ids.length; i++) json.append(i > 0 ? "," : "").append("{\"adContentId\":\"").append(ids[i]).append("\"}");
        return new Gson().fromJson(json + "]}", AdTemplate.class);
    }

    /**
     * Read after binding, because bindData leaves only the kept entries in template.adsInfos, so
     * this list shows what survived.
     */
    private static List<String> ids(AdTemplate template) {
        List<String> ids = new ArrayList<>();
        for (ConfigBean.AdListBean.AdsInfosBean info : template.adsInfos) ids.add(info.getAdContentId());
        return ids;
    }

    @Test
    public void eachHolderKeepsOnlyTheAdsItsRowCanShow() {
        UserCenterFragment fragment = create();
        cache("ok", "title", "desc", "https://example.com/ok");
        cache("noUrl", "title", "desc", "");
        cache("noTitle", "", "desc", "https://example.com/t");
        cache("noDesc", "title", "", "https://example.com/d");
        // Written by hand because cache always adds an image. Its empty imgUrls and missing
        // contentType get it dropped by every style.
        MmkvUtil.saveString("AD_SDK_CONFIG_INFO_SELF_noImage", "{\"id\":\"noImage\",\"title\":\"t\",\"contentDesc\":\"d\",\"url\":\"u\",\"imgUrls\":[]}");
        // Expected survivors per view type. For example, type 3 (leftpic_righttext) keeps only ok
        // and drops noTitle and noDesc as well, while noUrl, noImage and uncached are dropped by
        // all four types.
        String[] kept = {"[ok, noTitle, noDesc]", "[ok, noTitle, noDesc]", "[ok]", "[ok, noDesc]"};
        for (int type = 1; type <= 4; type++) {
            CenterCommonHolder holder = fragment.mCenterRecleAdapter.onCreateViewHolder(fragment.mRecyclerView, type);
            AdTemplate template = template(STYLES[type - 1], "ok", "noUrl", "noTitle", "noDesc", "noImage", "uncached");
            holder.bindData(template);
            assertEquals(STYLES[type - 1], kept[type - 1], ids(template).toString());
            assertEquals(View.VISIBLE, ((ViewGroup) holder.itemView).getChildAt(0).getVisibility());

            // When every ad is dropped, the row stays bound but its first child is set to GONE.
            holder.bindData(template(STYLES[type - 1], "noUrl", "uncached"));
            assertEquals(View.GONE, ((ViewGroup) holder.itemView).getChildAt(0).getVisibility());
        }
    }

    @Test
    public void clickStatisticsNameTheRowAndTheCellPosition() {
        UserCenterFragment fragment = create();
        // Expected position_id per view type for a click at index 5: type 1 reports 6, and the
        // others report a (row,column) pair.
        String[] positions = {"6", "(3,2)", "(3,2)", "(2,2)"};
        for (int type = 1; type <= 4; type++) {
            CenterCommonHolder holder = fragment.mCenterRecleAdapter.onCreateViewHolder(fragment.mRecyclerView, type);
            ConfigSelfBean bean = new Gson().fromJson("{\"id\":\"c" + type + "\",\"url\":\"https://example.com\"}", ConfigSelfBean.class);
            // The bean carries only id and url. The event is then awaited on the server by content
            // id, c1 to c4.
            holder.statisticClick(bean, 5);
            assertEquals(positions[type - 1], event("business_click", "c" + type).get("position_id").getAsString());
            assertEquals(STYLES[type - 1], event("business_click", "c" + type).get("bus_title").getAsString());
        }
    }
}
