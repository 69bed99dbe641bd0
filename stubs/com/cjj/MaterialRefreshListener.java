/*
 * Stand-in for the com.cjj MaterialRefreshLayout library's listener, which no registry serves.
 * MaterialRefreshLayout calls onRefresh on a pull-down, onRefreshLoadMore on a pull-up and
 * onfinish when a refresh or load-more has been finished.
 */
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    public void onfinish() {
    }
}
