package tw.solvetro.android.app;

import tw.solvetro.android.model.impl.UserModelImpl;

/**
 * What the running app knows about the session. Login is read from the stored user; the flags
 * below live in memory only and are set again by the screens that load them.
 */
public class AppSession {

    private static AppSession instance;

    /**
     * Whether the user has a house bound in the chosen community. Written as setBindCommunity
     * (index) and setBindCurrentCommunity (my houses), read as isBindCommunity and isHouseBound.
     */
    private boolean bindCommunity;
    /**
     * Whether the push alias is set to the user's mobile: set as setAliasBound, read as isAliasSet.
     */
    private boolean aliasBound;
    /**
     * The SMS code last sent and when it stops being valid (ms).
     */
    private String vCode = "";
    private long vCodeExpireTime;
    /**
     * The WeChat app id of the last WeChat payment.
     */
    private String wxAppId;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public boolean isLogin() {
        return new UserModelImpl().getUser() != null;
    }

    public boolean isBindCommunity() {
        return bindCommunity;
    }

    public void setBindCommunity(boolean bindCommunity) {
        this.bindCommunity = bindCommunity;
    }

    public boolean isHouseBound() {
        return bindCommunity;
    }

    public void setBindCurrentCommunity(boolean bindCommunity) {
        this.bindCommunity = bindCommunity;
    }

    public boolean isAliasSet() {
        return aliasBound;
    }

    public void setAliasBound(boolean aliasBound) {
        this.aliasBound = aliasBound;
    }

    public String getVCode() {
        return vCode;
    }

    public void setVCode(String vCode) {
        this.vCode = vCode;
    }

    public long getVCodeExpireTime() {
        return vCodeExpireTime;
    }

    public void setVCodeExpireTime(long vCodeExpireTime) {
        this.vCodeExpireTime = vCodeExpireTime;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
