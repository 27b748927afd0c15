package com.quatatec.statistic;

/** Statistics of the error page a failed load shows. */
public class ErrorPageStatisticUtil {
    public static final String ERROR_PAGE_ID = "error_page";

    public static void errorShowPageStart() {
        // Element content is empty because the event names the whole page.
        BusinessStatisticUtil.onEvent("error_page_show", UserCenterPageStatisticUtil.params(ERROR_PAGE_ID, ""));
    }
}
