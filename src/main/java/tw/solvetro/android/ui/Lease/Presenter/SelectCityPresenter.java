/*
 * Declares the city picker presenter's actions: setup, receiving the fetched cities and returning
 * the chosen one.
 */
package tw.solvetro.android.ui.Lease.Presenter;

import java.util.List;

import tw.solvetro.android.bean.CityBean;

public interface SelectCityPresenter {

    void init();

    void setCityList(List<CityBean> result);

    void setResult(String city);
}
