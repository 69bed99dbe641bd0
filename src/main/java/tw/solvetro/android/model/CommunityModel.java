package tw.solvetro.android.model;

import tw.solvetro.android.bean.CommunityBean;

public interface CommunityModel {

    /**
     * The chosen community, or null before one is chosen.
     */
    CommunityBean getCommunity();

    void saveOrUpdate(CommunityBean community);
}
