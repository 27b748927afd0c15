package com.quatatec.statistic;

/** Statistics of the home screen's tabs. */
public class HomePageStatisticUtil {

    /** tabName: the page of the tab; elementContent: the tab that was tapped. */
    public static void tabClick(String tabName, String elementContent) {
        // tabName becomes the event's current page id.
        BusinessStatisticUtil.onEvent("tab_click", UserCenterPageStatisticUtil.params(tabName, elementContent));
    }
}
