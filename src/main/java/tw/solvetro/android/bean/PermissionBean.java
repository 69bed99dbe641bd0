package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The pay methods a community or shop accepts. Stored by xUtils (one row, see DbDaoUtils.savePermission).
 */
@Table(name = "PermissionBean")
public class PermissionBean {

    @Column(name = "dbid", isId = true, autoGen = true)
    private int dbid;

    @Column(name = "isAliPay")
    private boolean isAliPay;
    @Column(name = "isWChatPay")
    private boolean isWChatPay;
    @Column(name = "isUnionPay")
    private boolean isUnionPay;

    public boolean isAliPay() {
        return isAliPay;
    }

    public boolean isWChatPay() {
        return isWChatPay;
    }

    public boolean isUnionPay() {
        return isUnionPay;
    }
}
