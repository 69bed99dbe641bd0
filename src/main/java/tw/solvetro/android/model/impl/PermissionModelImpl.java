/*
 * Reads and writes the single stored permission record by handing each call to the shared
 * DbDaoUtils instance, with no checks or caching of its own.
 */
package tw.solvetro.android.model.impl;

import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.model.PermissionModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class PermissionModelImpl implements PermissionModel {

    @Override
    public PermissionBean getPermission() {
        return DbDaoUtils.getInstance().getPermission();
    }

    @Override
    public void updatePermission(PermissionBean permission) {
        DbDaoUtils.getInstance().savePermission(permission);
    }
}
