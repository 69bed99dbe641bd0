/*
 * Wraps the stored user record in DbDaoUtils calls.
 */
package tw.solvetro.android.model.impl;

import java.util.ArrayList;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class UserModelImpl implements UserModel {

    @Override
    public UserBean getUser() {
        return DbDaoUtils.getInstance().getUser();
    }

    @Override
    public void saveOrUpdate(UserBean user) {
        DbDaoUtils.getInstance().updateUserInfo(user);
    }

    /**
     * The user's bound houses go with the user.
     */
    @Override
    public void delUser() {
        DbDaoUtils.getInstance().delUser();
        // An empty list is stored instead of skipping the call, so the bound houses are cleared
        // when the user is deleted.
        DbDaoUtils.getInstance().updateBindCommunity(new ArrayList<BindCommunityBean>());
    }
}
