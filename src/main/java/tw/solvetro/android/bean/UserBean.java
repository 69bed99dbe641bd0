package tw.solvetro.android.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import tw.solvetro.android.utils.DbDaoUtils;

/**
 * The logged-in user. Stored by xUtils (one row, see DbDaoUtils.updateUserInfo). The bound houses
 * live in the BindCommunityBean table, the current one flagged isCurr; the methods below read and
 * write that table at once, so a change is seen by every later getUser() without saving the user.
 */
@Table(name = "UserBean")
public class UserBean {

    @Column(name = "dbid", isId = true, autoGen = true)
    private int dbid;

    @Column(name = "Id")
    private String Id;
    @Column(name = "Mobile")
    private String Mobile;
    @Column(name = "NickName")
    private String NickName;
    @Column(name = "UserPic")
    private String UserPic;
    /**
     * 1 is male.
     */
    @Column(name = "Sex")
    private int Sex;
    @Column(name = "Email")
    private String Email;
    /**
     * yyyy-MM-dd
     */
    @Column(name = "Birthday")
    private String Birthday;

    public String getId() {
        return Id;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNickName() {
        return NickName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public int getSex() {
        return Sex;
    }

    public String getEmail() {
        return Email;
    }

    public String getBirthday() {
        return Birthday;
    }

    /**
     * 所有绑定的房屋
     */
    public List<BindCommunityBean> getBindCommunity() {
        List<BindCommunityBean> list = DbDaoUtils.getInstance().getBindCommunity();
        return list == null ? new ArrayList<BindCommunityBean>() : list;
    }

    /**
     * 在该小区绑定的房屋
     */
    public List<BindCommunityBean> getBindCommunity(CommunityBean community) {
        List<BindCommunityBean> list = new ArrayList<>();
        for (BindCommunityBean bean : getBindCommunity()) {
            if (community != null && bean.getCommunityId() != null && bean.getCommunityId().equals(community.getId())) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Replaces the bound houses. The current house stays current while it is in the new list.
     */
    public void setBindCommunitys(List<BindCommunityBean> bindCommunitys) {
        BindCommunityBean curr = getCurrBindCommunityBean();
        for (BindCommunityBean item : bindCommunitys) {
            if (curr != null && same(item, curr)) {
                item.setCurr(true);
            }
        }
        DbDaoUtils.getInstance().updateBindCommunity(bindCommunitys);
    }

    public BindCommunityBean getCurrBindCommunityBean() {
        for (BindCommunityBean bean : getBindCommunity()) {
            if (bean.isCurr()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Flags the stored house equal to bean (same relation, room and customer) as current, and
     * bean itself; null leaves none current.
     */
    public void setCurrBindCommunityBean(BindCommunityBean bean) {
        List<BindCommunityBean> list = getBindCommunity();
        for (BindCommunityBean item : list) {
            item.setCurr(bean != null && same(item, bean));
        }
        if (bean != null) {
            bean.setCurr(true);
        }
        DbDaoUtils.getInstance().updateBindCommunity(list);
    }

    /** The same house of the same customer: same relation, room and customer. */
    private static boolean same(BindCommunityBean a, BindCommunityBean b) {
        return TextUtils.equals(a.getRelationID(), b.getRelationID()) && TextUtils.equals(a.getRoomId(), b.getRoomId())
                && TextUtils.equals(a.getCustId(), b.getCustId());
    }
}
