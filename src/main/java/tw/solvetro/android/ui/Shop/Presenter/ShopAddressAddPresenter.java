/*
 * Presenter contract for adding an address: Intent-based setup, saving name, address and phone,
 * and a success callback.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import android.content.Intent;

public interface ShopAddressAddPresenter {

    void init(Intent intent);

    void saveSuccess();

    void save(String name, String address, String phone);
}
