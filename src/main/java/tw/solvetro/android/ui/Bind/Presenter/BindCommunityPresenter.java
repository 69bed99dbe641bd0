/*
 * Contract for the cascading house picker. Each level has a setter for data the view fetched, a
 * click handler that opens the choice list, and a choice handler that records the pick and asks
 * for the next level.
 */
package tw.solvetro.android.ui.Bind.Presenter;

import java.util.List;

import tw.solvetro.android.bean.BindBuildBean;
import tw.solvetro.android.bean.BindRoomBean;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;

/**
 * 绑定小区：城市、小区、楼栋、单元、房间逐级选择
 */
public interface BindCommunityPresenter {
    void init();

    void setCityList(List<CityBean> list);

    void onCityClick();

    void cityChoiced(CityBean bean);

    void setCommunityList(List<CommunityBean> list);

    void onCommunityClick();

    void communityChoiced(CommunityBean bean);

    void setBuildList(List<BindBuildBean> list);

    void onBuildClick();

    void buildChoiced(BindBuildBean bean);

    /**
     * 楼栋的所有房间，单元由此得出
     */
    void setBuildRooms(List<BindRoomBean> list);

    void onUnitClick();

    void unitChoiced(String unit);

    /**
     * 所选单元的房间
     */
    void setUnitRooms(List<BindRoomBean> list);

    void onRoomClick();

    void roomChoiced(BindRoomBean bean);

    /**
     * Moves on to verification once a room is chosen.
     */
    void toNext();
}
