/*
 * Backs the community model with the DbDaoUtils singleton, so each call reads or writes the stored
 * row at once, with no cache here.
 */
package tw.solvetro.android.model.impl;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class CommunityModelImpl implements CommunityModel {

    @Override
    public CommunityBean getCommunity() {
        return DbDaoUtils.getInstance().getCommunity();
    }

    @Override
    public void saveOrUpdate(CommunityBean community) {
        // Saving replaces the stored row, as updateCommunity does.
        DbDaoUtils.getInstance().updateCommunity(community);
    }
}
