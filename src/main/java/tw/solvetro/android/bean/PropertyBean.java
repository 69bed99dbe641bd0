package tw.solvetro.android.bean;

import java.util.List;

/**
 * A goods property (e.g. colour) with its specs.
 */
public class PropertyBean {

    private String PropertyName;
    private List<PropertyDetailBean> Ds_Propertys;

    public String getPropertyName() {
        return PropertyName;
    }

    public List<PropertyDetailBean> getDs_Propertys() {
        return Ds_Propertys;
    }
}
