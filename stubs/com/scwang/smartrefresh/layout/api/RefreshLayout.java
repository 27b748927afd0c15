/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; served builds need the old support library). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the running refresh; success tells whether it loaded. */
    RefreshLayout finishRefresh(boolean success);
}
