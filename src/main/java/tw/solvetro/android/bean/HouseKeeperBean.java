/*
 * Holds a user name and a mobile number as two Strings with plain accessors and no checks on their
 * format.
 */
package tw.solvetro.android.bean;

public class HouseKeeperBean {

    private String UserName;
    private String MobileTel;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public void setMobileTel(String MobileTel) {
        this.MobileTel = MobileTel;
    }
}
