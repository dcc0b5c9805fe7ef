// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry:
// a view shown above the content while it is pulled down and while it refreshes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    /** Told whether the layout is refreshing (true) or only being pulled (false). */
    void setWorking(boolean working);
}
