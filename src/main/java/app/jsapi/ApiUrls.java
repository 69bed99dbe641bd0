/*
 * Builds xUtils RequestParams for a set of shop and home endpoints. Each public method passes a
 * path plus alternating query keys and values to params. params prefixes the path with the
 * SERVICE_URL string resource and adds each pair as a query-string parameter. The class keeps no
 * state beyond the one shared instance that getInstance returns.
 */
package app.jsapi;

import org.xutils.http.RequestParams;
import org.xutils.x;

import mj.cust.android.R;

/**
 * x.http() 请求的地址与参数，地址在 SERVICE_URL 之下；这些接口直接回复数据本身
 */
public class ApiUrls {

    /**
     * The one shared instance, created when the class loads. No method reads instance state, so
     * every caller can use it.
     */
    private static final ApiUrls instance = new ApiUrls();

    public static ApiUrls getInstance() {
        return instance;
    }

    /**
     * Pairs the varargs as key then value. For example, ("UserID", "42") yields SERVICE_URL + path
     * with the query parameter UserID=42. An odd trailing key has no value and is dropped, because
     * the loop needs i + 1 < length; with three arguments only the first pair is added.
     */
    private static RequestParams params(String path, Object... keyValues) {
        // Reads the base address from string resources through the xUtils application object on
        // every call.
        RequestParams params = new RequestParams(x.app().getString(R.string.SERVICE_URL) + path);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // String.valueOf turns ints into decimal text and a null value into the text "null",
            // which is then sent as that text.
            params.addQueryStringParameter(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        return params;
    }

    // ---- shop ----
    public RequestParams getShopCartCountUrl(String userId) {
        return params("Shop/GetShopCartCount", "UserID", userId);
    }

    public RequestParams getShopBannerUrl(int bannerType, String memberName) {
        // Example: bannerType 2 and memberName "a" give the parameters BannerType=2 and
        // MemberName=a.
        return params("Shop/GetShopBanner", "BannerType", bannerType, "MemberName", memberName);
    }

    public RequestParams getShopTypeUrl(String communityId) {
        return params("Shop/GetShopType", "CommunityID", communityId);
    }

    public RequestParams getSecondaryTypeUrl(String communityId, String typeId) {
        return params("Shop/GetSecondaryType", "CommunityID", communityId, "TypeID", typeId);
    }

    /**
     * 回复 {"PageCount":页数,"data":[商品]}
     */
    public RequestParams getShopInfoUrl(String communityId, String typeId, String secondaryTypeId, int pageIndex, int pageSize) {
        // Paging values go as text. For example, pageIndex 1 and pageSize 20 add PageIndex=1 and
        // PageSize=20 after the three id filters.
        return params("Shop/GetShopInfo", "CommunityID", communityId, "TypeID", typeId, "SecondaryTypeID", secondaryTypeId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public RequestParams getStoreShopUrl(String bussId, int pageIndex, int pageSize) {
        return params("Shop/GetStoreShop", "BussID", bussId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public RequestParams getStoreInfoUrl(String bussId) {
        return params("Shop/GetStoreInfo", "BussID", bussId);
    }

    public RequestParams getStoreEvaluationUrl(String bussId, int pageIndex, int pageSize) {
        return params("Shop/GetStoreEvaluation", "BussID", bussId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public RequestParams getShopAddressUrl(String userId) {
        return params("Shop/GetShopAddress", "UserID", userId);
    }

    public RequestParams getDefaultShopAddress(String userId) {
        return params("Shop/GetDefaultShopAddress", "UserID", userId);
    }

    public RequestParams saveShopAddressUrl(String userId, String name, String mobile, String address) {
        return params("Shop/SaveShopAddress", "UserID", userId, "Name", name, "Mobile", mobile, "Address", address);
    }

    public RequestParams updateShopAddressUrl(String id, String name, String mobile, String address) {
        // Unlike saveShopAddressUrl, this identifies the address by its Id rather than by UserID.
        return params("Shop/UpdateShopAddress", "Id", id, "Name", name, "Mobile", mobile, "Address", address);
    }

    public RequestParams delShopAddressUrl(String id) {
        return params("Shop/DelShopAddress", "Id", id);
    }

    public RequestParams setDefaultShopAddressUrl(String id) {
        return params("Shop/SetDefaultShopAddress", "Id", id);
    }
    // ---- /shop ----

    // ---- home ----
    /**
     * 回复 [{"IsPay":待付款数,"IsReceive":待收货数,"Evaluation":待评价数}]
     */
    public RequestParams getShopOrderCountUrl(String userId) {
        return params("Home/GetShopOrderCount", "UserID", userId);
    }
    // ---- /home ----
}
