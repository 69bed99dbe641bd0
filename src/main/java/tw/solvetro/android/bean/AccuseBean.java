/*
 * Holds an int ID and a String TypeName with plain getters and setters and no other logic; ID is 0
 * until set.
 */
package tw.solvetro.android.bean;

public class AccuseBean {

    private int ID;
    private String TypeName;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }
}
