/*
 * Presenter for the shopping cart. After the view sets up its adapter and list, initUiData
 * requests the logged-in user's cart, and setShopCartData shows whatever list it is given.
 * Quantity changes, single deletes and clearing go to the view with the user id, and both removals
 * pass through a confirm step first. toPay turns the selected items into an XML-like product
 * string, a total price, a joined name and a merchant id. It passes these, with the freight and
 * receipt flag, to the view.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopCartInfoBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopCartPresenter;
import tw.solvetro.android.ui.Shop.View.ShopCartView;

public class ShopCartPresenterImpl implements ShopCartPresenter {
    private List<ShopCartInfoBean> list;
    private ShopCartView mView;
    private UserModel mUserModel;

    public ShopCartPresenterImpl(ShopCartView view) {
        mView = view;
        mUserModel = new UserModelImpl();
    }

    @Override
    public void init() {
        mView.initAdapter();
        mView.initListView();
    }

    @Override
    public void initUiData() {
        UserBean user=mUserModel.getUser();
        if (user!=null){
            mView.getShopCartData(user.getId());
        }
    }

    @Override
    public void showMsg(String msg) {
        mView.showMsg(msg);
    }

    @Override
    public void setShopCartData(List<ShopCartInfoBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        mView.setShopCartData(list);
    }

    @Override
    public void changeShopCartBuyCount(ShopCartInfoBean bean) {
        if (bean!=null){
            UserBean user=mUserModel.getUser();
            if (user!=null){
                // Sends the item's current number, so the bean must already hold the new count.
                mView.changeShopCartBuyCount(user.getId(),bean.getId(),bean.getNumber());
            }
        }
    }

    @Override
    public void toPay(List<ShopCartInfoBean> list, double sumFreight, boolean is_receipt) {
        // A null or empty selection stops with a message and nothing is paid.
        if (list==null||list.size()==0){
            mView.showMsg("未选择任何商品");
        }else {
            double sumPrice = 0;//商品总价格
            StringBuilder name = new StringBuilder("");//商品名称
            // Each item adds one Product element with Id, Quantity, ShoppingId and a RpdMemo. The
            // RpdMemo holds the item's spec names joined by commas, or empty text when it has
            // none.
            StringBuilder sb = new StringBuilder("");//所选的商品
            String bussId="";//商家id
            for (ShopCartInfoBean bean : list) {
                sb.append("<Product>");
                sb.append("<Id>");
                sb.append(bean.getResourcesID());
                sb.append("</Id>");
                sb.append("<Quantity>");
                sb.append(bean.getNumber());
                sb.append("</Quantity>");
                sb.append("<ShoppingId>");
                sb.append(bean.getId());
                sb.append("</ShoppingId>");
                sb.append("<RpdMemo>");
                double sumPropertyPrice = 0.0;//所有属性的总价格
                List<PropertyDetailBean> prolist = bean.getProperty();
                if (prolist != null && prolist.size() > 0) {
                    String property = "";
                    for (PropertyDetailBean pro : prolist) {
                        property = property + pro.getSpecName() + ",";
                        sumPropertyPrice += pro.getPrice();
                    }
                    // Drops the trailing comma left by the loop, so specs Red and L give "Red,L".
                    property = property.substring(0, property.length() - 1);
                    sb.append(property);
                } else {
                    sb.append("");
                }
                sb.append("</RpdMemo>");
                sb.append("</Product>");
                // Per-item price is quantity times (spec prices plus sale price minus discount
                // price); for example 2 items with specs 3 and 2, sale 30 and discount 5 give 2 *
                // (5 + 25) = 60.
                sumPrice += bean.getNumber() * (sumPropertyPrice
                        + (bean.getResourcesSalePrice() - bean.getResourcesDisCountPrice()));
                name.append(bean.getResourcesName());
                // Names are appended with no separator, and bussId is overwritten on each pass, so
                // the last item's merchant id is the one sent.
                bussId=bean.getBussId();
            }
            mView.toPay(sb.toString(), sumPrice, name.toString(), bussId, sumFreight, is_receipt);
        }
    }

    @Override
    public void cleanShopCart() {
        // Only asks the view to confirm; the cart is cleared in confirmCleanShopCart.
        mView.confirmCleanShopCart();
    }

    @Override
    public void delShop(ShopCartInfoBean bean) {
        mView.confirmDelSingleShopCart(bean);
    }

    @Override
    public void confirmCleanShopCart() {
        UserBean user=mUserModel.getUser();
        if (user!=null){
            mView.cleanShopCart(user.getId());
        }
    }

    @Override
    public void confirmDelSingleShopCart(ShopCartInfoBean bean) {
        UserBean user=mUserModel.getUser();
        if (user!=null&&bean!=null){
            mView.delSingleShopCart(user.getId(),bean.getId());
        }
    }
}
