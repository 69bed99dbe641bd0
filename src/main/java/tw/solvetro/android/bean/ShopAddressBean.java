/*
 * One delivery address, Serializable so it can be put whole into an Intent or Bundle.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

/**
 * A delivery address. Address holds "name,address".
 */
public class ShopAddressBean implements Serializable {

    private String Id;
    private String Address;
    /**
     * The mobile number is kept apart from the name held in Address.
     */
    private String Mobile;

    public String getId() {
        return Id;
    }

    public String getAddress() {
        return Address;
    }

    public String getMobile() {
        return Mobile;
    }
}
