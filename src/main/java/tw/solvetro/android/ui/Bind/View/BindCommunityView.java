/*
 * Screen contract for choosing a house one level at a time: city, community, building, unit, then
 * room. Each level has a get method that starts loading from the choice above it, a show method
 * that receives the options and a setter for the chosen label. Units arrive as a set of strings.
 * getRoom takes room beans already loaded plus a room node rather than a parent bean. The contract
 * ends with setResult, hand binding through manualBindRoom, or toNext with a bundle.
 */
package tw.solvetro.android.ui.Bind.View;

import android.os.Bundle;

import java.util.List;
import java.util.Set;

import tw.solvetro.android.bean.BindBuildBean;
import tw.solvetro.android.bean.BindRoomBean;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;

/**
 * 绑定小区View
 */
public interface BindCommunityView {
    void showMsg(String text);
    void setResult(String cityName,BindRoomBean bean);

    void getCity();
    void showCityList(List<CityBean> data);
    void setTvCityText(String text);

    void getCommunity(CityBean bean);
    void showCommunityList(List<CommunityBean> data);
    void setTvCommunityText(String text);
    void unChoicedCommunity();

    void getBuild(CommunityBean bean);
    void showBuildList(List<BindBuildBean> data);
    void setTvBuildText(String text);
    void unChoicedBuild();

    void getUnit(CommunityBean comBean, BindBuildBean bean);
    void showUnitList(Set<String> data);
    void setTvUnitText(String text);
    void uuChoiceUnit();

    void getRoom(List<BindRoomBean> beans, String roomNode);
    void showRoomList(List<BindRoomBean> data);
    void setTvRoomText(String text);
    void uuChoiceRoom();

    void manualBindRoom(String id, String mobile, int code);//手动绑定房屋
    void toNext(Bundle bundle);
}
