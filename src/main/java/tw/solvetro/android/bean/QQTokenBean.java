/*
 * One QQ login result, kept as a database row with public fields.
 */
package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The QQ login answer (ret 0 = success). Stored by xUtils.
 */
@Table(name = "QQTokenBean")
public class QQTokenBean {

    /**
     * Row key assigned by xUtils on insert; the other columns are public, so callers set them
     * directly.
     */
    @Column(name = "dbid", isId = true, autoGen = true)
    private int dbid;

    @Column(name = "ret")
    public int ret;
    @Column(name = "openid")
    public String openid;
    @Column(name = "access_token")
    public String access_token;
    @Column(name = "expires_in")
    public String expires_in;
}
