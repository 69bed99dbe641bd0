/*
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadmoreListener (the library is not served):
 * told when a pull-down starts a refresh and when a pull-up starts a load-more.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {

    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
