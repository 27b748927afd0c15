/*
 * Reports user center page views and clicks. Page views go through NPStatistic, which times a page
 * from onViewPageStart to onViewPageEnd. Clicks are sent at once with params built by params,
 * which the other statistics classes in this package also use.
 */
package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

import java.util.HashMap;
import java.util.Map;

/** Statistics of the user center tab and its sign-in and personal screens. */
public class UserCenterPageStatisticUtil {
    /**
     * This id is public and mutable. If it changes between start and end, the end finds no start
     * time and reports a stay_time of 0.
     */
    public static String currentPageId = "personal_center_page";
    public static final String USER_INFO_PAGE_ID = "userinfo_page";

    public static void userCenterShowPageStart() {
        NPStatistic.onViewPageStart(currentPageId);
    }

    /** sourcePageId: the tab shown before this one. */
    public static void userCenterShowPageEnd(String sourcePageId) {
        NPStatistic.onViewPageEnd(currentPageId, sourcePageId);
    }

    public static void personalCenterClick(String elementContent) {
        BusinessStatisticUtil.onEvent("personal_center_click", params(currentPageId, elementContent));
    }

    public static void loginSuccess(String elementContent) {
        BusinessStatisticUtil.onEvent("login_success", params(currentPageId, elementContent));
    }

    public static void userinfoClick(String elementContent) {
        BusinessStatisticUtil.onEvent("userinfo_click", params(USER_INFO_PAGE_ID, elementContent));
    }

    /**
     * The map has exactly two keys, current_page_id and element_content; null values are kept as
     * they are.
     */
    static Map<String, String> params(String pageId, String elementContent) {
        Map<String, String> params = new HashMap<>();
        params.put("current_page_id", pageId);
        params.put("element_content", elementContent);
        return params;
    }
}
