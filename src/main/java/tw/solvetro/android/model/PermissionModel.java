package tw.solvetro.android.model;

import tw.solvetro.android.bean.PermissionBean;

public interface PermissionModel {

    /**
     * The pay methods of the chosen community, or null when none are stored.
     */
    PermissionBean getPermission();

    void updatePermission(PermissionBean permission);
}
