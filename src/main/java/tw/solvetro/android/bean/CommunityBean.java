package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The chosen community. Id is its id on the server; CommID is the property system's code, used for
 * uploads and the visitor url. Stored by xUtils (one row, see DbDaoUtils.updateCommunity).
 */
@Table(name = "CommunityBean")
public class CommunityBean {

    @Column(name = "dbid", isId = true, autoGen = true)
    private int dbid;

    @Column(name = "Id")
    private String Id;
    @Column(name = "CommID")
    private String CommID;
    @Column(name = "CorpID")
    private int CorpID;
    @Column(name = "CommName")
    private String CommName;
    @Column(name = "Tel")
    private String Tel;
    @Column(name = "Province")
    private String Province;
    @Column(name = "City")
    private String City;
    @Column(name = "Area")
    private String Area;

    public String getId() {
        return Id;
    }

    public String getCommID() {
        return CommID;
    }

    public int getCorpID() {
        return CorpID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getTel() {
        return Tel;
    }

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }

    public String getArea() {
        return Area;
    }
}
