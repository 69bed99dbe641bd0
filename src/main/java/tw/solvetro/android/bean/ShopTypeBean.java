/*
 * One goods type with an id and a display name, with setters as well as getters, unlike most beans
 * here.
 */
package tw.solvetro.android.bean;

public class ShopTypeBean {

    private String ResourcesTypeID;
    private String ResourcesTypeName;

    public String getResourcesTypeID() {
        return ResourcesTypeID;
    }

    public void setResourcesTypeID(String resourcesTypeID) {
        ResourcesTypeID = resourcesTypeID;
    }

    public String getResourcesTypeName() {
        return ResourcesTypeName;
    }

    public void setResourcesTypeName(String resourcesTypeName) {
        ResourcesTypeName = resourcesTypeName;
    }
}
