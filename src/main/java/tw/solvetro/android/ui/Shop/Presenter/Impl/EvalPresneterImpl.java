/*
 * Builds the rating screen for an order's items and turns the ratings the user enters into one XML
 * string for the view to submit. init reads the ShopOrderBean from the intent and closes the
 * screen if the order or its item list is missing or empty. sendEval walks the item rows the view
 * created, with each row's edit text tagged with its ShopOrderItemBean. sendEvalSuccess reports
 * success and closes the screen.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.ShopOrderBean;
import tw.solvetro.android.bean.ShopOrderItemBean;
import tw.solvetro.android.ui.Shop.Presenter.EvalPresneter;
import tw.solvetro.android.ui.Shop.View.EvalView;
import tw.solvetro.android.utils.BaseUtils;

public class EvalPresneterImpl implements EvalPresneter {
    private EvalView mView;
    private ShopOrderBean mShopOrderBean;
    private List<ShopOrderItemBean> mOrderItemBeenList;
    public EvalPresneterImpl(EvalView mView) {
        this.mView = mView;
    }

    /**
     * Each of the three checks shows the same message and exits, so an item-less order never
     * reaches initItemView.
     */
    @Override
    public void init(Intent intent) {
        if (intent==null){
            mView.showMsg("数据异常");
            mView.exit();
            return;
        }
        mShopOrderBean =(ShopOrderBean) intent.getSerializableExtra("ShopOrderBean");
        if (mShopOrderBean==null){
            mView.showMsg("数据异常");
            mView.exit();
            return;
        }
        mOrderItemBeenList = mShopOrderBean.getDetails();
        if (mOrderItemBeenList==null||mOrderItemBeenList.size()==0){
            mView.showMsg("数据异常");
            mView.exit();
            return;
        }
        mView.initItemView(mOrderItemBeenList);

    }

    /**
     * Missing input here also closes the screen, while a bad row only shows a message and leaves
     * it open.
     */
    @Override
    public void sendEval(LinearLayoutCompat linearLayout) {
        if (linearLayout ==null){
            mView.showMsg("数据异常");
            mView.exit();
            return;
        }
        if (mOrderItemBeenList==null){
            mView.showMsg("数据异常");
            mView.exit();
            return;
        }
        int childCount = linearLayout.getChildCount();
        String xml="";
        boolean hasRatedItem = false;
        // Only direct LinearLayout children are treated as item rows; each must hold the ratingbar
        // and et_content views, and the edit text's tag supplies the order item.
        for (int i=0;i<childCount;i++){
            View view = linearLayout.getChildAt(i);
            if (view instanceof LinearLayout){
                LinearLayout ll= (LinearLayout) view;
                AppCompatRatingBar bar = (AppCompatRatingBar) ll.findViewById(R.id.ratingbar);
                AppCompatEditText editText = (AppCompatEditText) ll.findViewById(R.id.et_content);
                ShopOrderItemBean orderItemBean = (ShopOrderItemBean) editText.getTag();
                if (orderItemBean==null){
                    mView.showMsg("数据异常");
                    return;
                }
                // An item counts as rated only when it has both non-empty text and a rating above
                // 0; at least one such item is needed to submit.
                if (!BaseUtils.isEmpty(editText.getText().toString())&&bar.getRating()>0){
                    hasRatedItem = true;
                }
                float rating = bar.getRating();

                // A rating above 5 aborts the whole submission; ratings are rounded to whole
                // stars, so 3.5 is sent as 4.
                if (rating>5){
                    mView.showMsg("数据异常!");
                    return;
                }
                Log.e("assess",editText.getTag().toString()+" 内容:"+editText.getText().toString()+" 分数:"+Math.round(rating));
               // user text is escaped so it cannot break the XML structure
               xml+="<ReceiptCode>"+mShopOrderBean.getId()+"</ReceiptCode><RpdCode>"+
                       orderItemBean.getRpdCode()+
                       "</RpdCode><ResourcesID>"+orderItemBean.getResourcesID()+
                       "</ResourcesID><Content>"+TextUtils.htmlEncode(editText.getText().toString())+
                       "</Content><StarRating>"+Math.round(rating)+"</StarRating>";
            }
        }
        // This check comes after the loop, so a row with a missing tag or an out-of-range rating
        // stops the submission first.
        if (!hasRatedItem){
            mView.showMsg("至少对一个商品进行评价");
            return;
        }
        // The string can only be empty here if no row was a LinearLayout, and that case is already
        // stopped by the check above.
        if (!BaseUtils.isEmpty(xml)){
            Log.e("data",xml);
            mView.sendEval(xml);
        }else {
            mView.showMsg("数据异常!");
        }



    }

    @Override
    public void sendEvalSuccess() {
        mView.showMsg("评价成功");
        mView.exit();
    }
}
