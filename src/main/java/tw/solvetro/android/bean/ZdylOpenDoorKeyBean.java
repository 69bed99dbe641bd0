/*
 * One door lock entry: its Pid and its display lock name.
 */
package tw.solvetro.android.bean;

public class ZdylOpenDoorKeyBean {

    private String Pid;
    private String LockName;

    public String getPid() {
        return Pid;
    }

    public String getLockName() {
        return LockName;
    }
}
