/*
 * SmartRefreshLayout 1.x's RefreshLayout type (the library is not served; see SmartRefreshLayout):
 * what its listener is handed.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
