/*
 * Declares view callbacks for a listing-publish screen, with no logic of its own: rent and buy
 * label colour and background setters, city choice and city-name display, dialogs, three
 * single-string setters and a history call.
 */
package tw.solvetro.android.ui.Lease.View;

public interface LeaseHousePublishView {

    void initdata();

    void setTvRentTextColor(int color);

    void setTvRentBackground(int bg);

    void setTvBuyTextColor(int color);

    void setTvBuyBackground(int bg);

    void initTvrent();

    void initTvbuy();

    void selectCity();

    void setTvCity(String name);

    void showDialog();

    void showDialogs();

    void showDeploy();

    void getTaspect(String aspect);

    void getFixture(String fixture);

    void getTvde(String deploy);

    void getsendHistory();
}
