/*
 * Pairs the report-type screen with its presenter. The view side exposes setup steps, messages,
 * the report-type request and list display. The presenter side starts setup, triggers loading and
 * turns the server's JSON string into items. AccusePresenterImpl calls the view methods, and
 * AccuseActivity calls the presenter back when data arrives.
 */
package tw.solvetro.android.ui.Accuse;

import java.util.List;

import tw.solvetro.android.bean.AccuseBean;

public interface AccuseContract {
    interface AccuseView {
        /**
         * 初始化头
         */
        void initTitleBar();

        /**
         * 监听
         */
        void initListener();

        /**
         * 初始化列表
         */
        void initRecyclerView();

        /**
         * 初始化刷新
         */
        void initRefresh();

        /**
         * 刷新
         */
        void aoutRefresh();

        /**
         * 显示提示
         *
         * @param msg
         */
        void showToast(String msg);

        /**
         * 获取举报类型
         *
         * @param commId
         */
        void getAccuseList(String commId);

        /**
         * 设置列表
         *
         * @param accuses
         */
        void setList(List<AccuseBean> accuses);
    }

    interface AccusePresenter {
        /**
         * 初始化
         */
        void init();

        /**
         * 获取数据
         */
        void initData();

        /**
         * 处理数据
         *
         * @param list
         */
        void setAccuseList(String list);
    }
}
