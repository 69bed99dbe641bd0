/*
 * Groups a list of MjBillBean entries under a title, together with a selection flag; the class is
 * Serializable, and so are the MjBillBean entries it holds.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.utils.BaseUtils;

public class PayMentBean implements Serializable {
    private boolean isSelect;
    private String Title;
    private List<MjBillBean> MjBillBean;

    public PayMentBean() {
    }

    public PayMentBean(String Title) {
        this.Title = Title;
    }


    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Returns "" in place of Title whenever BaseUtils.isEmpty reports the title empty.
     */
    public String getTitle() {
        return BaseUtils.isEmpty(Title) ? "" : Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Creates and stores an empty list on the first call, so items added to the returned list stay
     * in this object; after setMjBillBean(null), the next call creates a fresh empty list.
     */
    public List<MjBillBean> getMjBillBean() {
        if (MjBillBean == null) {
            MjBillBean = new ArrayList<>();
        }
        return MjBillBean;
    }

    public void setMjBillBean(List<MjBillBean> mjBillBean) {
        MjBillBean = mjBillBean;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
