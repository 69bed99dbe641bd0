/*
 * One person bound to a house, with relation id, name, mobile, picture, identity and lock state.
 */
package tw.solvetro.android.bean.UserInvite;

/**
 * A person bound to a house. Locked is 0 while the binding stands.
 */
public class UserInviteBean {

    private String ReletionId;
    private String Name;
    private String Mobile;
    private String UserPic;
    /**
     * Identity is an int code whose values are not set out in this class.
     */
    private int Identity;
    private int Locked;

    public String getReletionId() {
        return ReletionId;
    }

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getUserPic() {
        return UserPic;
    }

    public int getIdentity() {
        return Identity;
    }

    public int getLocked() {
        return Locked;
    }
}
