// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry:
// a view shown below the content while it is pulled up and while more is loaded.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    /** Told whether the layout is loading more (true) or only being pulled (false). */
    void setWorking(boolean working);
}
