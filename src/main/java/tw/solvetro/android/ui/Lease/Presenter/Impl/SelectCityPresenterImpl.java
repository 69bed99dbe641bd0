/*
 * Builds the alphabetical city index for the city picker. init prepares the list and side bar,
 * then asks the view for cities. setCityList converts each non-empty city name to pinyin through
 * CharacterParser and takes its first letter as the sort key. It collects the distinct letters,
 * sorted, for the side bar. setResult passes the chosen city back to the view.
 */
package tw.solvetro.android.ui.Lease.Presenter.Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.Lease.Presenter.SelectCityPresenter;
import tw.solvetro.android.ui.Lease.View.SelectCityView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.CharacterParser;
import tw.solvetro.android.view.CitySortModel;

public class SelectCityPresenterImpl implements SelectCityPresenter {

    private SelectCityView mView;
    private CommunityModel communityModel;
    private CharacterParser characterParser;

    public SelectCityPresenterImpl(SelectCityView mView){
        this.mView = mView;
        communityModel = new CommunityModelImpl();
        characterParser = CharacterParser.getInstance();
    }

    @Override
    public void init() {
        mView.initLvAdapter();
        mView.initLvCity();
        mView.initSideBar();
        mView.getCityList();
    }

    @Override
    public void setCityList(List<CityBean> result) {
        if(result != null){
            List<CitySortModel> sortModelList = new ArrayList<>();
            List<String> lettersList = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                String city = result.get(i).City;
                if(!BaseUtils.isEmpty(city)){
                    CitySortModel sortModel= new CitySortModel();
                    sortModel.setName(city);
                    //汉字转换成拼音
                    String pinyin = characterParser.getSelling(city);
                    // The first pinyin letter, upper-cased, becomes the index key for this city.
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        // Names whose pinyin starts with "zhongqing" are filed under C instead of
                        // Z, both on the model and in the letter index.
                        if(pinyin.startsWith("zhongqing")){
                            sortString = "C";
                            sortModel.setSortLetters("C");
                        }else{
                            sortModel.setSortLetters(sortString.toUpperCase());
                        }
                        // Each letter is added once, however many cities share it.
                        if (!lettersList.contains(sortString)) {
                            lettersList.add(sortString);
                        }
                    }
                    // A city whose key is not A–Z is still listed, but it gets no sort letter and
                    // adds nothing to the index.
                    sortModelList.add(sortModel);
                }
            }
            // Only the letters are sorted; the city list goes to the view in its received order.
            Collections.sort(lettersList);
            mView.setIndexText(lettersList);
            mView.setCityList(sortModelList);
        }
    }

    @Override
    public void setResult(String city) {
        mView.setResult(city);
    }
}
