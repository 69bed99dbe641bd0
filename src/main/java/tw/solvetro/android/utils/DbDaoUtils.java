/*
 * Single shared access point to the app's local xUtils database. getInstance lazily builds one
 * DbDaoUtils holding the DaoConfig, and each method asks getDB for the manager built from that
 * config. The community, user, bound-house, token and permission tables are kept as replace-all
 * snapshots: updates delete every row of the type, then save. Search history instead accumulates
 * rows and is read newest first. Database errors are printed and swallowed, so readers return null
 * and writers stop where the error hit.
 */
package tw.solvetro.android.utils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import tw.solvetro.android.bean.BindCommunityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.QQTokenBean;
import tw.solvetro.android.bean.SearchHistoryBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.WxTokenBean;

/**
 * 数据库数据交互工具类
 */
public class DbDaoUtils {
    /**
     * Raising this makes xUtils call the upgrade listener when an existing database is opened.
     */
    private final static int DBVersion = 3; //当前数据库版本号

    /**
     * volatile so other threads see a fully built instance under double-checked locking.
     */
    private static volatile DbDaoUtils instance;
    private static final Object lock = new Object();
    private DbManager.DaoConfig daoConfig;



    private DbDaoUtils() {
        daoConfig = new DbManager.DaoConfig()
                .setDbName("tw_solvetro_mj.db")
                .setAllowTransaction(true)
                .setDbVersion(DBVersion)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        //数据库升级：添加字段
                        try {
                            // Runs for every upgrade, whatever the old and new versions; a failure
                            // is only printed.
                            db.addColumn(BindCommunityBean.class,"CustName");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {

                        // Turns on write-ahead logging each time the database is opened.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                });
    }

    public static DbDaoUtils getInstance() {
        if (instance == null) {
            synchronized (lock){
                if (instance == null){
                    instance = new DbDaoUtils();
                }
            }
        }
        return instance;
    }

    public DbManager getDB(){
        // Called on every access instead of being cached; every call passes the same config.
        return  x.getDb(daoConfig);
    }

    /**
     * 更新小区信息
     */
    public void updateCommunity(CommunityBean bean){
        try {
            // Delete then save without a transaction: if the save fails, the table is left empty.
            getDB().delete(CommunityBean.class);
            getDB().save(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取小区信息
     */
    public CommunityBean getCommunity(){
        CommunityBean communityBean = null;
        try {
            // Returns the first stored row, or null when the query fails.
            communityBean = getDB().findFirst(CommunityBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return communityBean;
    }
    /**
     * 获取用户信息
     */
    public UserBean getUser(){
        UserBean userBean = null;
        try {
            userBean = getDB().findFirst(UserBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userBean;
    }

    public void updateUserInfo(UserBean bean) {
        try {
            getDB().delete(UserBean.class);
            getDB().save(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取绑定房屋
     */
    public List<BindCommunityBean> getBindCommunity() {
        List<BindCommunityBean> lst = null;
        try {
            // Null when the query fails, so callers should check before iterating.
            lst = getDB().selector(BindCommunityBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * 更新绑定房屋
     */
    public void updateBindCommunity(List<BindCommunityBean> list) {
        try {
            // The list must be non-null; existing rows are cleared before the loop saves each
            // bean.
            getDB().delete(BindCommunityBean.class);
            for (BindCommunityBean bean : list) {
                getDB().save(bean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void updateQQToken(QQTokenBean qqTokenBean) {
        try {
            getDB().delete(QQTokenBean.class);
            getDB().save(qqTokenBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void updateWxTokenBean(WxTokenBean wxTokenBean) {
        try {
            getDB().delete(WxTokenBean.class);
            getDB().save(wxTokenBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public WxTokenBean getWxToken(){
        WxTokenBean wxTokenBean = null;
        try {
            wxTokenBean = getDB().findFirst(WxTokenBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return wxTokenBean;
    }

    public void delUser() {
        try {
            getDB().delete(UserBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public PermissionBean getPermission() {
        PermissionBean bean = null;
        try {
            bean = getDB().findFirst(PermissionBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public void savePermission(PermissionBean permissionBean) {
        try {
            getDB().delete(PermissionBean.class);
            // null (no permission sent) leaves none stored
            if (permissionBean != null) {
                getDB().save(permissionBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<SearchHistoryBean> getSearchHistory() {
        List<SearchHistoryBean> lst = null;
        try {
            // Newest 20 rows by time, descending.
            lst = getDB().selector(SearchHistoryBean.class).orderBy("time",true).limit(20).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return lst;
    }

    public void updateSearchHistory(SearchHistoryBean searchHistoryBean) {
        try {
            // Appends without pruning; only reads are capped at 20.
            getDB().save(searchHistoryBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void cleanSearchHistory() {
        try {
            getDB().delete(SearchHistoryBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
