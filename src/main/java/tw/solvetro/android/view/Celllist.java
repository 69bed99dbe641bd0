/*
 * List entry for a community: inherits name, sort letters and name-based equality, and adds its
 * CommunityBean.
 */
package tw.solvetro.android.view;

import tw.solvetro.android.bean.CommunityBean;

/**
 * 小区列表项：名称、拼音首字母与小区
 */
public class Celllist extends CitySortModel {

    private CommunityBean bean;

    public CommunityBean getBean() {
        return bean;
    }

    public void setBean(CommunityBean bean) {
        this.bean = bean;
    }
}
