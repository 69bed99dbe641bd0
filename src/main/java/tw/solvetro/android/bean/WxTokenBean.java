/*
 * One WeChat login token, kept as a database row.
 */
package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The WeChat login token. Stored by xUtils.
 */
@Table(name = "WxTokenBean")
public class WxTokenBean {

    /**
     * Key assigned by xUtils on insert; openid and access_token are public columns.
     */
    @Column(name = "dbid", isId = true, autoGen = true)
    private int dbid;

    @Column(name = "openid")
    public String openid;
    @Column(name = "access_token")
    public String access_token;
}
