/*
 * Static wrappers for the app's server calls, grouped by area: account, neighbourhood market and
 * comments, repair reports, payment, shop, lease, houses and home. Each method maps its Java
 * arguments onto fixed request keys. It then hands a path plus alternating key-value pairs to
 * HttpModel.post, or a path, a file list and key-value pairs to HttpModel.upload, and returns the
 * resulting Observable<String> unchanged. The class holds no state. Several methods only forward
 * to another method here, so one server path can have two Java names.
 */
package app.jsapi;

import com.chainstrong.httpmodel.HttpModel;

import io.reactivex.Observable;

/**
 * 服务器接口：每个方法向 SERVICE_URL 下的一个地址提交参数，回复为 {"Result":bool,"data":...}
 */
public class ServiceApi {

    // ---- account (login, register, user, city, community) ----
    public static Observable<String> getCityList(String packageName) {
        // Arguments after the path alternate key then value, and the key text is sent exactly as
        // written. Casing differs between endpoints (CommunityId, CommunityID, CommID), so copy
        // keys from a method that uses the same path rather than from a neighbouring method.
        return HttpModel.post("Community/GetCityList", "PackageName", packageName);
    }

    public static Observable<String> getCommunityList(String city, String packageName) {
        return HttpModel.post("Community/GetCommunityList", "City", city, "PackageName", packageName);
    }

    public static Observable<String> login(String mobile, String password) {
        return HttpModel.post("User/Login", "Mobile", mobile, "Password", password);
    }

    public static Observable<String> loginByQQ(String openId) {
        return HttpModel.post("User/QQLogin", "OpenId", openId);
    }

    public static Observable<String> loginByWeChat(String openId, String accessToken) {
        return HttpModel.post("User/WeChatLogin", "OpenId", openId, "AccessToken", accessToken);
    }

    /**
     * @param type 1 注册，2 找回密码
     */
    public static Observable<String> getVCode(String mobile, int type) {
        return HttpModel.post("User/GetVCode", "Mobile", mobile, "Type", type);
    }

    public static Observable<String> regist(String mobile, String password, String vCode, String bundle, String type, String code) {
        // The bundle argument is sent under the key Referrer, while type and code go under Type
        // and Code as strings.
        return HttpModel.post("User/Register", "Mobile", mobile, "Password", password, "VCode", vCode, "Referrer", bundle, "Type", type, "Code", code);
    }

    public static Observable<String> resetPassword(String mobile, String password, String vCode) {
        return HttpModel.post("User/ResetPassword", "Mobile", mobile, "Password", password, "VCode", vCode);
    }

    public static Observable<String> getUserInfo(String mobile) {
        return HttpModel.post("User/GetUserInfo", "Mobile", mobile);
    }

    public static Observable<String> saveUserInfo(String mobile, String nickName, String sex, String email, String birthday) {
        return HttpModel.post("User/SaveUserInfo", "Mobile", mobile, "NickName", nickName, "Sex", sex, "Email", email, "Birthday", birthday);
    }

    public static Observable<String> uploadHeadImg(String mobile, String path) {
        // Wraps the single path in a one-element immutable list, so it can use the same upload
        // call as the multi-file methods.
        return HttpModel.upload("User/UploadHeadImg", java.util.Collections.singletonList(path), "Mobile", mobile);
    }

    public static Observable<String> getPreventList(String communityId) {
        return HttpModel.post("Prevent/GetPreventList", "CommunityId", communityId);
    }
    // ---- /account ----

    // ---- neighbours (market, posts, comments, news, reports on users) ----
    public static Observable<String> getSecondHandMarketType(String corpId) {
        return HttpModel.post("Market/GetMarketType", "CorpID", corpId);
    }

    public static Observable<String> getMarketTypes(String corpId) {
        // Alias of getSecondHandMarketType. Both reach Market/GetMarketType with the same CorpID.
        return getSecondHandMarketType(corpId);
    }

    public static Observable<String> getSecondHandMarketList(String userId, String communityId, String marketTypeId, int pageSize, int pageIndex, int state, int sort) {
        // Watch the argument order. pageSize comes before pageIndex here, as in getMyMarketList,
        // getCommentList and getFollowCommentList, while the repair, lease and history lists take
        // pageIndex first.
        return HttpModel.post("Market/GetMarketList", "UserID", userId, "CommunityID", communityId, "MarketTypeID", marketTypeId, "PageSize", pageSize, "PageIndex", pageIndex, "State", state, "Sort", sort);
    }

    public static Observable<String> getMarketList(String userId, String communityId, String marketTypeId, int pageSize, int pageIndex, int state, int sort) {
        // Forwards every argument in the same order to getSecondHandMarketList, so both names hit
        // Market/GetMarketList.
        return getSecondHandMarketList(userId, communityId, marketTypeId, pageSize, pageIndex, state, sort);
    }

    public static Observable<String> getMyMarketList(String userId, int pageSize, int pageIndex) {
        return HttpModel.post("Market/GetMyMarketList", "UserID", userId, "PageSize", pageSize, "PageIndex", pageIndex);
    }

    public static Observable<String> getSecondHandMarketDetail(String infoId, String userId) {
        return HttpModel.post("Market/GetMarketDetail", "InfoID", infoId, "UserID", userId);
    }

    public static Observable<String> getMarketDetails(String infoId, String userId) {
        // Alias of getSecondHandMarketDetail, reaching Market/GetMarketDetail.
        return getSecondHandMarketDetail(infoId, userId);
    }

    public static Observable<String> uploadImages(String commId, int infoType, java.util.List<String> paths) {
        // Sends the files together with CommID and InfoType. saveBBSFiles forwards here, so post
        // images and market images share this path.
        return HttpModel.upload("Market/UploadImages", paths, "CommID", commId, "InfoType", infoType);
    }

    public static Observable<String> saveMarketInfo(String communityId, String userId, String images, String title, String content, String linkPhone, String infoId, int price, int originalPrice, String marketTypeId, String quality, int state, int sort) {
        // Thirteen values map one to one onto keys. price and originalPrice are ints, so this
        // method cannot carry amounts with fractions.
        return HttpModel.post("Market/SaveMarketInfo", "CommunityID", communityId, "UserID", userId, "Images", images, "Title", title, "Content", content, "LinkPhone", linkPhone, "InfoID", infoId, "Price", price, "OriginalPrice", originalPrice, "MarketTypeID", marketTypeId, "Quality", quality, "State", state, "Sort", sort);
    }

    public static Observable<String> deleteMarketInfo(String infoId, String userId) {
        return HttpModel.post("Market/DeleteMarketInfo", "InfoID", infoId, "UserID", userId);
    }

    public static Observable<String> updateInfoAgree(String userId, String infoId, int state) {
        // Posts to Info/AgreeInfo rather than to a Market path. State carries whatever int the
        // caller gives.
        return HttpModel.post("Info/AgreeInfo", "UserID", userId, "InfoID", infoId, "State", state);
    }

    public static Observable<String> getInfoStatistics(String userId, String infoId) {
        return HttpModel.post("Info/GetInfoStatistics", "UserID", userId, "InfoID", infoId);
    }

    public static Observable<String> addComment(String userId, String content, String infoId, int type, String parentId) {
        // parentId goes under ParentID, and type is sent as an int alongside the content.
        return HttpModel.post("Comment/AddComment", "UserID", userId, "Content", content, "InfoID", infoId, "Type", type, "ParentID", parentId);
    }

    public static Observable<String> getCommentList(String userId, String infoId, int type, int pageSize, int pageIndex) {
        return HttpModel.post("Comment/GetCommentList", "UserID", userId, "InfoID", infoId, "Type", type, "PageSize", pageSize, "PageIndex", pageIndex);
    }

    public static Observable<String> getFollowCommentList(String userId, String commentId, int pageSize, int pageIndex) {
        return HttpModel.post("Comment/GetFollowList", "UserID", userId, "CommentID", commentId, "PageSize", pageSize, "PageIndex", pageIndex);
    }

    public static Observable<String> deleteCommentFollow(String commentId, String userId, int type) {
        // Posts to Comment/DeleteComment with the comment id, the user and an int type.
        return HttpModel.post("Comment/DeleteComment", "CommentID", commentId, "UserID", userId, "Type", type);
    }

    public static Observable<String> agreeCommentFollow(String userId, String commentId, int state) {
        return HttpModel.post("Comment/AgreeComment", "UserID", userId, "CommentID", commentId, "State", state);
    }

    public static Observable<String> getReportType(String communityId) {
        return HttpModel.post("Accuse/GetReportType", "CommunityID", communityId);
    }

    public static Observable<String> saveBBSFiles(String commId, int infoType, java.util.List<String> paths) {
        // Forwards to uploadImages, so these files go to Market/UploadImages with CommID and
        // InfoType.
        return uploadImages(commId, infoType, paths);
    }

    public static Observable<String> saveReport(String infoId, int infoType, String reportUserId, int reportType, String content, String images) {
        // Images is passed as a single string rather than as files, unlike the upload methods.
        return HttpModel.post("Accuse/SaveReport", "InfoID", infoId, "InfoType", infoType, "ReportUserID", reportUserId, "ReportType", reportType, "Content", content, "Images", images);
    }
    // ---- /neighbours ----

    // ---- reports (online repair, public reports, history) ----
    public static Observable<String> getIncidentTypes(String communityId) {
        return HttpModel.post("Incident/GetIncidentTypes", "CommunityId", communityId);
    }

    public static Observable<String> getIncidentSmallTypes(String communityId, String typeKey) {
        return HttpModel.post("Incident/GetIncidentSmallTypes", "CommunityId", communityId, "TypeKey", typeKey);
    }

    public static Observable<String> getIncidentReserveManualRegulation(String date, String commId) {
        // Both strings are sent as given; this method neither formats nor checks the date.
        return HttpModel.post("Incident/GetIncidentReserveManualRegulation", "Date", date, "CommID", commId);
    }

    public static Observable<String> saveIncidentAcceptFiles(String communityId, java.util.List<String> paths) {
        // Uploads files for a report with CommunityId. setIncidentAcceptPhoneInsert, by contrast,
        // takes its Imgs value as a plain string.
        return HttpModel.upload("Incident/SaveIncidentAcceptFiles", paths, "CommunityId", communityId);
    }

    public static Observable<String> setIncidentAcceptPhoneInsert(String communityId, String custId, String roomId, String content, String mobile, String imgs, String typeId, int entrust, String reserveTime) {
        // entrust is the only int. reserveTime and the other strings are passed unchanged under
        // the keys listed here.
        return HttpModel.post("Incident/SetIncidentAcceptPhoneInsert", "CommunityId", communityId, "CustId", custId, "RoomId", roomId, "Content", content, "Mobile", mobile, "Imgs", imgs, "TypeId", typeId, "Entrust", entrust, "ReserveTime", reserveTime);
    }

    public static Observable<String> getIncidentInfoListRegional(String communityId) {
        return HttpModel.post("Incident/GetIncidentInfoListRegional", "CommunityId", communityId);
    }

    public static Observable<String> setIncidentAcceptPhoneInsertRegion(String communityId, String custId, String content, String mobile, String imgs, String typeId, String regionalId) {
        // Same as setIncidentAcceptPhoneInsert except that RoomId, Entrust and ReserveTime are
        // left out and RegionalID is added.
        return HttpModel.post("Incident/SetIncidentAcceptPhoneInsertRegion", "CommunityId", communityId, "CustId", custId, "Content", content, "Mobile", mobile, "Imgs", imgs, "TypeId", typeId, "RegionalID", regionalId);
    }

    public static Observable<String> getIncidentInfoListRegion(String communityId, String custId, String mobile, int pageIndex, int pageSize) {
        // This list also filters by Mobile, which getIncidentInfoList does not send. Both take
        // pageIndex before pageSize.
        return HttpModel.post("Incident/GetIncidentInfoListRegion", "CommunityId", communityId, "CustId", custId, "Mobile", mobile, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Observable<String> getIncidentInfoList(String communityId, String custId, int pageIndex, int pageSize) {
        return HttpModel.post("Incident/GetIncidentInfoList", "CommunityId", communityId, "CustId", custId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Observable<String> incidentDetail(String communityId, String userId, String incidentId) {
        return HttpModel.post("Incident/IncidentDetail", "CommunityId", communityId, "UserId", userId, "IncidentID", incidentId);
    }

    public static Observable<String> evaluateIncident(String communityId, String incidentId, String evaluate, String feedbackSpeed, String serviceAttitude, String processingResults, String comments) {
        // The comments argument is sent under CustComments. The other arguments go under keys
        // named after their parameters.
        return HttpModel.post("Incident/EvaluateIncident", "CommunityId", communityId, "IncidentID", incidentId, "Evaluate", evaluate, "FeedbackSpeed", feedbackSpeed, "ServiceAttitude", serviceAttitude, "ProcessingResults", processingResults, "CustComments", comments);
    }

    public static Observable<String> urgeIncident(String incidentId, String communityId) {
        return HttpModel.post("Incident/UrgeIncident", "IncidentID", incidentId, "CommunityId", communityId);
    }
    // ---- /reports ----

    // ---- payment (property fees, orders) ----
    public static Observable<String> getCurrentFees(String commId, String custId, String roomId) {
        return HttpModel.post("Payment/GetCurrentFees", "CommID", commId, "CustID", custId, "RoomID", roomId);
    }

    public static Observable<String> getMonthBill(String custId, String commId, String roomId, String begin, String end) {
        // begin and end become BeginDate and EndDate without any date parsing here. custId comes
        // before commId in this argument list, the reverse of getCurrentFees.
        return HttpModel.post("Payment/GetMonthBill", "CustID", custId, "CommID", commId, "RoomID", roomId, "BeginDate", begin, "EndDate", end);
    }

    public static Observable<String> getHistoricalPaymentList(String custId, String commId, String roomId, String begin, String end) {
        return HttpModel.post("Payment/GetHistoricalPaymentList", "CustID", custId, "CommID", commId, "RoomID", roomId, "BeginDate", begin, "EndDate", end);
    }

    public static Observable<String> getPaySchemeList(String roomId) {
        return HttpModel.post("Payment/GetPaySchemeList", "RoomID", roomId);
    }

    public static Observable<String> getAdvance(String custId, String commId, String roomId) {
        return HttpModel.post("Payment/GetAdvance", "CustID", custId, "CommID", commId, "RoomID", roomId);
    }

    public static Observable<String> generateAlipayOrder(String commId, String fees, String custId, String roomId) {
        // The fees argument is sent under the key FeesID.
        return HttpModel.post("Payment/GenerateAlipayOrder", "CommID", commId, "FeesID", fees, "CustID", custId, "RoomID", roomId);
    }

    public static Observable<String> generatePrecAlipayOrder(String commId, String roomId, String costId, String custId, double amount, String subject) {
        // Unlike generateAlipayOrder, this sends a CostID, a double Amount and a Subject instead
        // of FeesID.
        return HttpModel.post("Payment/GeneratePrecAlipayOrder", "CommID", commId, "RoomID", roomId, "CostID", costId, "CustID", custId, "Amount", amount, "Subject", subject);
    }

    public static Observable<String> generateAlipayBusinessOrder(String userId, String goods, String bussId, String remark, String userName, String address, String mobile, int corpId, int useCoupon) {
        // corpId and useCoupon are ints, and goods is passed as one string.
        return HttpModel.post("Payment/GenerateAlipayBusinessOrder", "UserID", userId, "Goods", goods, "BussID", bussId, "Remark", remark, "UserName", userName, "Address", address, "Mobile", mobile, "CorpID", corpId, "UseCoupon", useCoupon);
    }

    public static Observable<String> goOnGenerateOrder(String orderId) {
        return HttpModel.post("Payment/GoOnGenerateOrder", "OrderID", orderId);
    }

    public static Observable<String> generateWeixinOrder(String commId, String fees, String custId) {
        // Uses the same key set as generateUnionPayOrder and leaves out the RoomID that
        // generateAlipayOrder sends.
        return HttpModel.post("Payment/GenerateWeixinOrder", "CommID", commId, "FeesID", fees, "CustID", custId);
    }

    public static Observable<String> generateWeixinPrecOrder(String commId, String roomId, String costId, String custId, double amount) {
        // Same shape as generatePrecAlipayOrder but without Subject.
        return HttpModel.post("Payment/GenerateWeixinPrecOrder", "CommID", commId, "RoomID", roomId, "CostID", costId, "CustID", custId, "Amount", amount);
    }

    public static Observable<String> generateUnionPayOrder(String commId, String fees, String custId) {
        return HttpModel.post("Payment/GenerateUnionPayOrder", "CommID", commId, "FeesID", fees, "CustID", custId);
    }

    public static Observable<String> generateUnionPayPrecOrder(String commId, String roomId, String costId, String custId, double amount) {
        return HttpModel.post("Payment/GenerateUnionPayPrecOrder", "CommID", commId, "RoomID", roomId, "CostID", costId, "CustID", custId, "Amount", amount);
    }

    public static Observable<String> checkOrderPayInfo(String bussId) {
        return HttpModel.post("Payment/CheckOrderPayInfo", "BussID", bussId);
    }

    public static Observable<String> queryOrderStatus(String outTradeNo) {
        // The only key is OutTradeNo, taken from outTradeNo as given.
        return HttpModel.post("Payment/QueryOrderStatus", "OutTradeNo", outTradeNo);
    }
    // ---- /payment ----

    // ---- shop ----
    public static Observable<String> getResourcesDetails(String goodsId) {
        // goodsId is sent under ResourcesID, the key the shop cart and collection calls also use
        // for goods.
        return HttpModel.post("Shop/GetResourcesDetails", "ResourcesID", goodsId);
    }

    /**
     * @param property "属性id:规格id,…"
     */
    public static Observable<String> setShoppingCar(String userId, String bussId, String goodsId, String property, int number) {
        // number is the quantity as an int. goodsId goes under ResourcesID and bussId under
        // BussID.
        return HttpModel.post("Shop/SetShoppingCar", "UserID", userId, "BussID", bussId, "ResourcesID", goodsId, "Property", property, "Number", number);
    }

    public static Observable<String> getShoppingCar(String userId) {
        return HttpModel.post("Shop/GetShoppingCar", "UserID", userId);
    }

    public static Observable<String> updateShoppingCarNum(String userId, String cartId, int number) {
        // cartId goes under the generic key Id, next to UserID and the new Number.
        return HttpModel.post("Shop/UpdateShoppingCarNum", "UserID", userId, "Id", cartId, "Number", number);
    }

    public static Observable<String> delShoppingCarAll(String userId) {
        return HttpModel.post("Shop/DelShoppingCarAll", "UserID", userId);
    }

    public static Observable<String> delShoppingCarDetailed(String userId, String cartId) {
        return HttpModel.post("Shop/DelShoppingCarDetailed", "UserID", userId, "Id", cartId);
    }

    public static Observable<String> setResourcesCollection(String userId, String goodsId, String bussId) {
        return HttpModel.post("Shop/SetResourcesCollection", "UserID", userId, "ResourcesID", goodsId, "BussID", bussId);
    }

    public static Observable<String> getResourcesCollection(String userId, int pageIndex) {
        // The page size is fixed at 5 here, so callers only choose the page index.
        return HttpModel.post("Shop/GetResourcesCollection", "UserID", userId, "PageIndex", pageIndex, "PageSize", 5);
    }

    public static Observable<String> delResourcesCollection(String id) {
        return HttpModel.post("Shop/DelResourcesCollection", "Id", id);
    }

    public static Observable<String> getCategoryCommodity(String corpId, String commId, String commodityType, String key, int pageIndex, int pageSize) {
        // Two overloads share Shop/GetCategoryCommodity. This one sends a search Key, the other
        // sends four sort flags, and neither sends both.
        return HttpModel.post("Shop/GetCategoryCommodity", "CorpID", corpId, "CommunityID", commId, "CommodityType", commodityType, "Key", key, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    /**
     * 排序标记 "1" 降序，"0" 升序，"" 不排
     */
    public static Observable<String> getCategoryCommodity(String corpId, String commId, String commodityType, String newShopFlag, String evalFlag, String salesFlag, String amountFlag, int pageIndex, int pageSize) {
        return HttpModel.post("Shop/GetCategoryCommodity", "CorpID", corpId, "CommunityID", commId, "CommodityType", commodityType, "NewShop", newShopFlag, "Eval", evalFlag, "Sales", salesFlag, "Amount", amountFlag, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Observable<String> getShopOrderList(String userId, int pageIndex, int pageSize, String isDeliver, String isPay, String handleState, String isReceive) {
        // The four state filters are strings passed unchanged, after the paging pair.
        return HttpModel.post("Shop/GetOrderList", "UserID", userId, "PageIndex", pageIndex, "PageSize", pageSize, "IsDeliver", isDeliver, "IsPay", isPay, "HandleState", handleState, "IsReceive", isReceive);
    }

    public static Observable<String> confirmShopOrder(String id) {
        return HttpModel.post("Shop/ConfirmOrder", "Id", id);
    }

    public static Observable<String> delShopOrder(String id) {
        return HttpModel.post("Shop/DelOrder", "Id", id);
    }

    /**
     * @param xml 每件商品一组 ReceiptCode、RpdCode、ResourcesID、Content、StarRating
     */
    public static Observable<String> sendEval(String xml) {
        // The whole evaluation payload goes as one Evaluation value.
        return HttpModel.post("Shop/SendEvaluation", "Evaluation", xml);
    }

    public static Observable<String> getDrawCouponList(String userId, int corpId) {
        // corpId is an int here, while most other calls take corp ids as strings.
        return HttpModel.post("Shop/GetCouponList", "UserID", userId, "CorpID", corpId);
    }

    public static Observable<String> getUseCouponList(String userId, int pageIndex) {
        // The page size is fixed at 10 here.
        return HttpModel.post("Shop/GetCouponUseList", "UserID", userId, "PageIndex", pageIndex, "PageSize", 10);
    }
    // ---- /shop ----

    // ---- lease ----
    public static Observable<String> getLeaseHouseList(String packageName, String bussType, String city, String communityId, String houseType, int minAmount, int maxAmount, int pageIndex, int pageSize) {
        // minAmount and maxAmount are ints, while bussType and houseType are strings. Paging comes
        // last, with pageIndex before pageSize.
        return HttpModel.post("Lease/GetLeaseHouseList", "PackageName", packageName, "BussType", bussType, "City", city, "CommunityId", communityId, "HouseType", houseType, "MinAmount", minAmount, "MaxAmount", maxAmount, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Observable<String> uploadLeaseImages(String userId, Iterable<String> paths) {
        // Accepts any Iterable of paths, whereas the other upload methods take a List.
        return HttpModel.upload("Lease/UploadImages", paths, "UserId", userId);
    }

    public static Observable<String> sendLeaseHouse(String communityId, String userId, String bussType, String linkMan, String intro, String city, String address, String mobile, String img) {
        // img is one string, not a file list.
        return HttpModel.post("Lease/SendLeaseHouse", "CommunityId", communityId, "UserId", userId, "BussType", bussType, "LinkMan", linkMan, "Intro", intro, "City", city, "Address", address, "Mobile", mobile, "Img", img);
    }

    public static Observable<String> getLeaseSendHistory(String userId, int pageIndex, int pageSize) {
        return HttpModel.post("Lease/GetSendHistory", "UserId", userId, "PageIndex", pageIndex, "PageSize", pageSize);
    }
    // ---- /lease ----

    // ---- houses (binding, members, suggestions, hotline) ----
    public static Observable<String> getHouseList(String mobile) {
        return HttpModel.post("House/GetHouseList", "Mobile", mobile);
    }

    public static Observable<String> getHouseSum(String mobile, String communityId, String roomId) {
        return HttpModel.post("House/GetHouseSum", "Mobile", mobile, "CommunityId", communityId, "RoomId", roomId);
    }

    public static Observable<String> unbindHouse(String relationId) {
        // relationId is sent under RelationID.
        return HttpModel.post("House/UnbindHouse", "RelationID", relationId);
    }

    public static Observable<String> getBuildList(String communityId) {
        return HttpModel.post("House/GetBuildList", "CommunityId", communityId);
    }

    public static Observable<String> getRoomList(String communityId, int buildSNum) {
        // buildSNum is an int, sent under BuildSNum.
        return HttpModel.post("House/GetRoomList", "CommunityId", communityId, "BuildSNum", buildSNum);
    }

    public static Observable<String> getBindVCode(String mobile, String type, String communityId) {
        return HttpModel.post("House/GetBindCode", "Mobile", mobile, "Type", type, "CommunityId", communityId);
    }

    public static Observable<String> bindHouse(String userId, String mobile, String communityId, String roomId, String name, String vCode, String email) {
        return HttpModel.post("House/BindHouse", "UserId", userId, "Mobile", mobile, "CommunityId", communityId, "RoomId", roomId, "Name", name, "VCode", vCode, "Email", email);
    }

    public static Observable<String> getVisitorBindingUserList(String userId, String communityId, String roomId) {
        return HttpModel.post("House/GetBindingUserList", "UserId", userId, "CommunityId", communityId, "RoomId", roomId);
    }

    public static Observable<String> unbindVisitorByRelation(String reletionId) {
        // Sends reletionId under the key ReletionId, unlike unbindHouse, which uses RelationID.
        return HttpModel.post("House/UnbindVisitor", "ReletionId", reletionId);
    }

    public static Observable<String> inviteVisitor(String communityId, String mobile, String relationId, String cMobile, String cusName, int type) {
        // type is the only int. The two mobiles go under Mobile and CMobile, next to RelationID.
        return HttpModel.post("House/InviteVisitor", "CommunityId", communityId, "Mobile", mobile, "RelationID", relationId, "CMobile", cMobile, "CusName", cusName, "Type", type);
    }

    public static Observable<String> getJoinRequestList(String userId, String communityId, String roomId) {
        return HttpModel.post("House/GetJoinRequestList", "UserId", userId, "CommunityId", communityId, "RoomId", roomId);
    }

    public static Observable<String> getHouseKeeperList(String communityId) {
        return HttpModel.post("House/GetHouseKeeperList", "CommunityId", communityId);
    }

    public static Observable<String> submitProposal(String userId, String custId, String communityId, String content) {
        return HttpModel.post("Suggestion/SubmitProposal", "UserId", userId, "CustId", custId, "CommunityId", communityId, "Content", content);
    }

    public static Observable<String> getProposalInfoList(String userId, String custId, String communityId) {
        return HttpModel.post("Suggestion/GetProposalList", "UserId", userId, "CustId", custId, "CommunityId", communityId);
    }

    public static Observable<String> getProposalInfo(String communityId, String id) {
        // id is sent under SuggestionsID, the same key setEvaluation uses.
        return HttpModel.post("Suggestion/GetProposalInfo", "CommunityId", communityId, "SuggestionsID", id);
    }

    public static Observable<String> setEvaluation(String id, int star, String communityId) {
        // star goes as the int EvaluationLevel.
        return HttpModel.post("Suggestion/SetEvaluation", "SuggestionsID", id, "EvaluationLevel", star, "CommunityId", communityId);
    }
    // ---- /houses ----

    // ---- home (banner, notices, permissions, update) ----
    public static Observable<String> getBannerList(String communityId) {
        return HttpModel.post("Home/GetBannerList", "CommunityId", communityId);
    }

    /**
     * @param type 1 小区公告，2 平台公告
     */
    public static Observable<String> getNotifyList(String communityId, int pageIndex, int pageSize, int type) {
        // Takes pageIndex before pageSize, then the int notice type.
        return HttpModel.post("Home/GetNoticeList", "CommunityId", communityId, "PageIndex", pageIndex, "PageSize", pageSize, "Type", type);
    }

    public static Observable<String> getPermission(String communityId) {
        return HttpModel.post("Home/GetPermission", "CommunityId", communityId);
    }

    public static Observable<String> getBindCommunityList(String communityId, String mobile) {
        return HttpModel.post("Home/GetBindCommunityList", "CommunityId", communityId, "Mobile", mobile);
    }

    public static Observable<String> getVisitorsTrafficUrl(String commId) {
        // Posts only CommID to Home/GetVisitorUrl.
        return HttpModel.post("Home/GetVisitorUrl", "CommID", commId);
    }

    public static Observable<String> getUpdateInfo(String packageName) {
        // Keyed only by PackageName, like getCityList.
        return HttpModel.post("Home/GetUpdateInfo", "PackageName", packageName);
    }
    // ---- /home ----
}
