/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
 * pull-to-refresh frame of the com.cjj replacement (MaterialRefreshLayout) under this library's
 * names. Pulling the content down from its top starts a refresh, pulling it up at its bottom a
 * load-more (on by default, as in the library), until finishRefresh() / finishLoadmore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends MaterialRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoadMore(true);
    }

    public void setOnRefreshLoadmoreListener(final OnRefreshLoadmoreListener listener) {
        setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                listener.onLoadmore(SmartRefreshLayout.this);
            }
        });
    }

    public void finishLoadmore() {
        finishRefreshLoadMore();
    }
}
