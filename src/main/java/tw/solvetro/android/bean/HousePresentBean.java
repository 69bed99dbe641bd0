/*
 * Holds one person's name, picture string, mobile, ReletionId and two int codes, Locked and
 * Identity, with plain accessors. Every value is stored exactly as given, with no validation.
 */
package tw.solvetro.android.bean;

public class HousePresentBean {

    private String Name;
    private String UserPic;
    /**
     * Locked and Identity are ints that default to 0; this class attaches no meaning to their
     * values.
     */
    private int Locked;
    private String ReletionId;
    private String Mobile;
    private int Identity;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public int getLocked() {
        return Locked;
    }

    public void setLocked(int Locked) {
        this.Locked = Locked;
    }

    public String getReletionId() {
        return ReletionId;
    }

    public void setReletionId(String ReletionId) {
        this.ReletionId = ReletionId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getIdentity() {
        return Identity;
    }

    public void setIdentity(int Identity) {
        this.Identity = Identity;
    }

    /**
     * Prints every field, mobile included, in the form HousePresentBean{Name='A', UserPic='null',
     * Locked=0, ...}; a null String shows as the word null inside the quotes.
     */
    @Override
    public String toString() {
        return "HousePresentBean{" +
                "Name='" + Name + '\'' +
                ", UserPic='" + UserPic + '\'' +
                ", Locked=" + Locked +
                ", ReletionId='" + ReletionId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Identity=" + Identity +
                '}';
    }
}
