/*
 * Holds the picker state: the list loaded for each level and the item chosen at each level.
 * Choosing an item records it, updates its label, clears every level below, and asks the view to
 * fetch the next level, whose result comes back through a setter. Units are collected from the
 * building's rooms, and a unit's rooms are filtered from that same list. toNext packs the
 * community id, community name and room into a bundle.
 */
package tw.solvetro.android.ui.Bind.Presenter.Impl;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import tw.solvetro.android.bean.BindBuildBean;
import tw.solvetro.android.bean.BindRoomBean;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.ui.Bind.Presenter.BindCommunityPresenter;
import tw.solvetro.android.ui.Bind.View.BindCommunityView;

/**
 * 绑定小区：每选一级就清空其后各级并取下一级的数据
 */
public class BindCommunityPresenterImpl implements BindCommunityPresenter {

    /**
     * Bundle keys that BindCommunityVerifyActivity reads back under the same names.
     */
    public static final String COMMUNITY_ID = "CommunityId";
    public static final String COMM_NAME = "CommName";
    public static final String ROOM = "Room";

    private BindCommunityView mView;

    /**
     * These lists are never null: each setter swaps null for an empty list and the clear methods
     * reset them to empty, so size checks are enough.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private List<CommunityBean> communityList = new ArrayList<>();
    private List<BindBuildBean> buildList = new ArrayList<>();
    private List<BindRoomBean> buildRooms = new ArrayList<>();
    /**
     * The TreeSet keeps unit numbers unique and sorted as text.
     */
    private Set<String> units = new TreeSet<>();
    private List<BindRoomBean> unitRooms = new ArrayList<>();

    /**
     * Choices stay null until picked, and choosing at any level resets every level below it.
     */
    private CityBean city;
    private CommunityBean community;
    private BindBuildBean build;
    private String unit;
    private BindRoomBean room;

    public BindCommunityPresenterImpl(BindCommunityView mView) {
        this.mView = mView;
    }

    @Override
    public void init() {
        mView.getCity();
    }

    @Override
    public void setCityList(List<CityBean> list) {
        cityList = list == null ? new ArrayList<CityBean>() : list;
    }

    @Override
    public void onCityClick() {
        if (cityList.size() == 0) {
            mView.showMsg("暂无城市");
        } else {
            mView.showCityList(cityList);
        }
    }

    @Override
    public void cityChoiced(CityBean bean) {
        city = bean;
        mView.setTvCityText(bean.City);
        // The community is cleared here rather than in clearBuild, because communityChoiced must
        // keep the new community while still clearing buildings.
        community = null;
        communityList = new ArrayList<>();
        mView.unChoicedCommunity();
        clearBuild();
        mView.getCommunity(bean);
    }

    @Override
    public void setCommunityList(List<CommunityBean> list) {
        communityList = list == null ? new ArrayList<CommunityBean>() : list;
    }

    @Override
    public void onCommunityClick() {
        if (city == null) {
            mView.showMsg("请先选择城市");
        } else if (communityList.size() == 0) {
            mView.showMsg("该城市暂无小区");
        } else {
            mView.showCommunityList(communityList);
        }
    }

    @Override
    public void communityChoiced(CommunityBean bean) {
        community = bean;
        mView.setTvCommunityText(bean.getCommName());
        // Lower levels are cleared before the fetch, so an early tap on the building row shows the
        // empty message, not the old buildings.
        clearBuild();
        mView.getBuild(bean);
    }

    @Override
    public void setBuildList(List<BindBuildBean> list) {
        buildList = list == null ? new ArrayList<BindBuildBean>() : list;
    }

    @Override
    public void onBuildClick() {
        if (community == null) {
            mView.showMsg("请先选择小区");
        } else if (buildList.size() == 0) {
            mView.showMsg("该小区暂无楼栋");
        } else {
            mView.showBuildList(buildList);
        }
    }

    @Override
    public void buildChoiced(BindBuildBean bean) {
        build = bean;
        mView.setTvBuildText(bean.getBuildName());
        clearUnit();
        mView.getUnit(community, bean);
    }

    /**
     * For example, rooms in units "1", "2" and "1" give units {"1", "2"}. The set is rebuilt each
     * time, so units of an earlier building never linger.
     */
    @Override
    public void setBuildRooms(List<BindRoomBean> list) {
        buildRooms = list == null ? new ArrayList<BindRoomBean>() : list;
        units = new TreeSet<>();
        for (BindRoomBean bean : buildRooms) {
            units.add(bean.getUnitSNum());
        }
    }

    @Override
    public void onUnitClick() {
        if (build == null) {
            mView.showMsg("请先选择楼栋");
        } else if (units.size() == 0) {
            mView.showMsg("该楼栋暂无单元");
        } else {
            mView.showUnitList(units);
        }
    }

    @Override
    public void unitChoiced(String unit) {
        this.unit = unit;
        mView.setTvUnitText(unit + "单元");
        clearRoom();
        // The view filters the building's rooms and returns the unit's rooms through setUnitRooms.
        mView.getRoom(buildRooms, unit);
    }

    @Override
    public void setUnitRooms(List<BindRoomBean> list) {
        unitRooms = list == null ? new ArrayList<BindRoomBean>() : list;
    }

    @Override
    public void onRoomClick() {
        // Unlike the other levels there is no empty-list message, so the dialog opens even when no
        // room matched.
        if (unit == null) {
            mView.showMsg("请先选择单元");
        } else {
            mView.showRoomList(unitRooms);
        }
    }

    @Override
    public void roomChoiced(BindRoomBean bean) {
        room = bean;
        mView.setTvRoomText(bean.getRoomSign());
        // city is set by now, because a room can only be picked after a city.
        mView.setResult(city.City, bean);
    }

    @Override
    public void toNext() {
        // Every reset clears the room, so a set room implies a set community here.
        if (room == null) {
            mView.showMsg("请选择房间");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(COMMUNITY_ID, community.getId());
            bundle.putString(COMM_NAME, community.getCommName());
            bundle.putSerializable(ROOM, room);
            mView.toNext(bundle);
        }
    }

    /**
     * Each clear method resets its own level, blanks its label and calls the next one down, so
     * clearBuild also clears unit and room.
     */
    private void clearBuild() {
        build = null;
        buildList = new ArrayList<>();
        mView.unChoicedBuild();
        clearUnit();
    }

    private void clearUnit() {
        unit = null;
        // The building's rooms are dropped too, since both units and room lists are derived from
        // them.
        buildRooms = new ArrayList<>();
        units = new TreeSet<>();
        mView.uuChoiceUnit();
        clearRoom();
    }

    private void clearRoom() {
        room = null;
        unitRooms = new ArrayList<>();
        mView.uuChoiceRoom();
    }
}
