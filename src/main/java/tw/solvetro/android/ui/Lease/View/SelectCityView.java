/*
 * Declares the view contract for picking a city: list, adapter and side-index setup, a list fetch,
 * setters for index letters and sorted rows, and returning the chosen city.
 */
package tw.solvetro.android.ui.Lease.View;

import java.util.List;

import tw.solvetro.android.view.CitySortModel;

public interface SelectCityView {

    void initLvAdapter();

    void initLvCity();

    void initSideBar();

    void getCityList();

    void setIndexText(List<String> letters);

    void setCityList(List<CitySortModel> cityList);

    void setResult(String city);
}
