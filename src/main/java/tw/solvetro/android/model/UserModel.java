package tw.solvetro.android.model;

import tw.solvetro.android.bean.UserBean;

public interface UserModel {

    /**
     * The stored user, or null when nobody is logged in.
     */
    UserBean getUser();

    void saveOrUpdate(UserBean user);

    void delUser();
}
