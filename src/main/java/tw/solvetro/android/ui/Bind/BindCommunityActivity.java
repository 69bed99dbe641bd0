/*
 * Hosts the house-binding picker, where the user steps through city, community, building, unit and
 * room. Every click goes to BindCommunityPresenterImpl, which holds the choices and calls back
 * here to fetch a level's list, open a choice dialog or update a row label. Each fetch goes
 * through requestList, which parses the response and hands the typed list to a presenter setter.
 * After a room is chosen, Next passes a bundle to BindCommunityVerifyActivity. A successful
 * verification also closes this screen with RESULT_OK.
 */
package tw.solvetro.android.ui.Bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.jsapi.ServiceApi;
import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.BindBuildBean;
import tw.solvetro.android.bean.BindRoomBean;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.ui.Bind.Presenter.BindCommunityPresenter;
import tw.solvetro.android.ui.Bind.Presenter.Impl.BindCommunityPresenterImpl;
import tw.solvetro.android.ui.Bind.View.BindCommunityView;
import tw.solvetro.android.utils.BaseItemDialog;
import tw.solvetro.android.view.BaseActivity;

/**
 * 绑定房屋：选择城市、小区、楼栋、单元、房间，然后去验证
 */
@ContentView(R.layout.activity_bind_community)
public class BindCommunityActivity extends BaseActivity implements BindCommunityView {

    /**
     * Request code that onActivityResult checks to recognise the return from the verification
     * screen.
     */
    private static final int REQUEST_VERIFY = 1;

    @ViewInject(R.id.tv_city)
    private TextView tvCity;
    @ViewInject(R.id.tv_community)
    private TextView tvCommunity;
    @ViewInject(R.id.tv_build)
    private TextView tvBuild;
    @ViewInject(R.id.tv_unit)
    private TextView tvUnit;
    @ViewInject(R.id.tv_room)
    private TextView tvRoom;
    @ViewInject(R.id.tv_house)
    private TextView tvHouse;

    private BindCommunityPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarPresenter titlePresenter = new TitleBarPresenterImpl(this);
        titlePresenter.setTitleType(1);
        titlePresenter.setBackVisible(true);
        titlePresenter.showTitle(true, "绑定房屋");
        mPresenter = new BindCommunityPresenterImpl(this);
        // init asks this view for the city list, so the first request starts as the screen opens.
        // mPresenter must already be assigned, because the response is routed back through it.
        mPresenter.init();
    }

    /**
     * Row clicks only report to the presenter, which decides whether to show a list or ask for the
     * level above first.
     */
    @Event({R.id.iv_back, R.id.rl_city, R.id.rl_community, R.id.rl_build, R.id.rl_unit, R.id.rl_room, R.id.btn_next})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_city:
                mPresenter.onCityClick();
                break;
            case R.id.rl_community:
                mPresenter.onCommunityClick();
                break;
            case R.id.rl_build:
                mPresenter.onBuildClick();
                break;
            case R.id.rl_unit:
                mPresenter.onUnitClick();
                break;
            case R.id.rl_room:
                mPresenter.onRoomClick();
                break;
            case R.id.btn_next:
                mPresenter.toNext();
                break;
            default:
                break;
        }
    }

    /**
     * 请求列表数据，成功时把 data 解析成 type 交给 onList
     */
    private <T> void requestList(io.reactivex.Observable<String> observable, final Type type, final ListCallback<T> onList) {
        // The response is parsed twice. The first pass reads the result flag into BaseResponse.
        // The second parses the string form of its data into the caller's list type.
        addRequest(observable, new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    List<T> list = new Gson().fromJson(response.getData().toString(), type);
                    onList.onList(list);
                } else {
                    // On a false flag the data text is shown as the message and onList is not
                    // called, so the presenter keeps the list it already had.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * A generic callback lets the one requestList serve all four list types.
     */
    private interface ListCallback<T> {
        void onList(List<T> list);
    }

    @Override
    public void getCity() {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds CityBean objects rather than untyped maps.
        requestList(ServiceApi.getCityList(getPackageName()), new TypeToken<List<CityBean>>() {
        }.getType(), new ListCallback<CityBean>() {
            @Override
            public void onList(List<CityBean> list) {
                mPresenter.setCityList(list);
            }
        });
    }

    @Override
    public void showCityList(List<CityBean> data) {
        // The choice comes back as Object and is cast to the element type of the list that was
        // passed in. The string "City" matches the CityBean field the presenter puts in tvCity.
        new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object o) {
                mPresenter.cityChoiced((CityBean) o);
            }
        }).setSingleChoiceItems(data, "City").setTitle("选择城市").show();
    }

    @Override
    public void setTvCityText(String text) {
        tvCity.setText(text);
    }

    @Override
    public void getCommunity(CityBean bean) {
        // Communities are fetched by city name plus the package name, while buildings below are
        // fetched by community id.
        requestList(ServiceApi.getCommunityList(bean.City, getPackageName()), new TypeToken<List<CommunityBean>>() {
        }.getType(), new ListCallback<CommunityBean>() {
            @Override
            public void onList(List<CommunityBean> list) {
                mPresenter.setCommunityList(list);
            }
        });
    }

    @Override
    public void showCommunityList(List<CommunityBean> data) {
        new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object o) {
                mPresenter.communityChoiced((CommunityBean) o);
            }
        }).setSingleChoiceItems(data, "CommName").setTitle("选择小区").show();
    }

    @Override
    public void setTvCommunityText(String text) {
        tvCommunity.setText(text);
    }

    @Override
    public void unChoicedCommunity() {
        tvCommunity.setText("");
    }

    @Override
    public void getBuild(CommunityBean bean) {
        requestList(ServiceApi.getBuildList(bean.getId()), new TypeToken<List<BindBuildBean>>() {
        }.getType(), new ListCallback<BindBuildBean>() {
            @Override
            public void onList(List<BindBuildBean> list) {
                mPresenter.setBuildList(list);
            }
        });
    }

    @Override
    public void showBuildList(List<BindBuildBean> data) {
        new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object o) {
                mPresenter.buildChoiced((BindBuildBean) o);
            }
        }).setSingleChoiceItems(data, "BuildName").setTitle("选择楼栋").show();
    }

    @Override
    public void setTvBuildText(String text) {
        tvBuild.setText(text);
    }

    @Override
    public void unChoicedBuild() {
        tvBuild.setText("");
    }

    @Override
    public void getUnit(CommunityBean comBean, BindBuildBean bean) {
        // This loads every room of the building, keyed by community id and the building's
        // BuildSNum. The presenter then derives the unit list from these rooms.
        requestList(ServiceApi.getRoomList(comBean.getId(), bean.getBuildSNum()), new TypeToken<List<BindRoomBean>>() {
        }.getType(), new ListCallback<BindRoomBean>() {
            @Override
            public void onList(List<BindRoomBean> list) {
                mPresenter.setBuildRooms(list);
            }
        });
    }

    @Override
    public void showUnitList(Set<String> data) {
        // The presenter's TreeSet is copied into a list for the dialog, which keeps its text sort
        // order. For example, units "2", "10" and "1" show as "1", "10", "2".
        new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object o) {
                mPresenter.unitChoiced((String) o);
            }
        }).setSingleChoiceItems(new ArrayList<>(data)).setTitle("选择单元").show();
    }

    @Override
    public void setTvUnitText(String text) {
        tvUnit.setText(text);
    }

    @Override
    public void uuChoiceUnit() {
        tvUnit.setText("");
    }

    /**
     * Rooms are not fetched from the network here. The building rooms loaded earlier are filtered
     * to those whose UnitSNum equals the chosen unit. For example, rooms in units "1", "1" and "2"
     * with unit "1" keep the first two.
     */
    @Override
    public void getRoom(List<BindRoomBean> beans, String roomNode) {
        List<BindRoomBean> rooms = new ArrayList<>();
        for (BindRoomBean bean : beans) {
            // Calling equals on roomNode means a room with a null UnitSNum simply fails to match.
            if (roomNode.equals(bean.getUnitSNum())) {
                rooms.add(bean);
            }
        }
        mPresenter.setUnitRooms(rooms);
    }

    @Override
    public void showRoomList(List<BindRoomBean> data) {
        new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object o) {
                mPresenter.roomChoiced((BindRoomBean) o);
            }
        }).setSingleChoiceItems(data, "RoomSign").setTitle("选择房间").show();
    }

    @Override
    public void setTvRoomText(String text) {
        tvRoom.setText(text);
    }

    @Override
    public void uuChoiceRoom() {
        // Clearing the room also blanks the house summary, which setResult fills only after a room
        // is chosen.
        tvRoom.setText("");
        tvHouse.setText("");
    }

    /**
     * This overloads Activity.setResult by its arguments. The summary joins the city name, the
     * community label's current text and the room sign, for example "CityA CommB 3-201".
     */
    @Override
    public void setResult(String cityName, BindRoomBean bean) {
        tvHouse.setText(cityName + " " + tvCommunity.getText() + " " + bean.getRoomSign());
    }

    @Override
    public void manualBindRoom(String id, String mobile, int code) {
        // 本页即是手动选择房屋绑定
    }

    @Override
    public void toNext(Bundle bundle) {
        // The bundle carries the community id, community name and room under the
        // BindCommunityPresenterImpl key constants, and the verify screen reads them back.
        Intent intent = new Intent(this, BindCommunityVerifyActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_VERIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The verify screen returns RESULT_OK only after a successful bind. This screen then
        // passes RESULT_OK on to its own caller and closes. The call below is Activity's int
        // setResult, not the summary method above.
        if (requestCode == REQUEST_VERIFY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
