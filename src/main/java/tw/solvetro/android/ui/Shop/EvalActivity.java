/*
 * Builds a review form with one row per ordered item, each holding an image, a tinted rating bar
 * and a text field, and sends the result. EvalPresneterImpl reads the launching intent in init and
 * calls back initItemView with the items to show. Pressing send hands the whole row container to
 * the presenter, which then calls sendEval with the request argument. A successful response is
 * passed back to mPresenter.sendEvalSuccess, while failures are shown as a toast.
 */
package tw.solvetro.android.ui.Shop;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.squareup.picasso.Picasso;

import java.util.List;

import titlebar.TitleBarPresenter;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import app.jsapi.ServiceApi;

import tw.solvetro.android.bean.ShopOrderItemBean;
import tw.solvetro.android.ui.Shop.Presenter.EvalPresneter;
import tw.solvetro.android.ui.Shop.Presenter.Impl.EvalPresneterImpl;
import tw.solvetro.android.ui.Shop.View.EvalView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ToastUtils;
import tw.solvetro.android.view.BaseActivity;

import titlebarimpl.TitleBarPresenterImpl;

@ContentView(R.layout.layout_shop_eval)
public class EvalActivity extends BaseActivity implements EvalView {
    private EvalPresneter mPresenter;
    @ViewInject(R.id.ll_eval)
    private LinearLayoutCompat llEval;
    @ViewInject(R.id.btn_send_eval)
    private AppCompatButton btnSendEval;
    private TitleBarPresenter mTitlePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.shop_eval));
        mPresenter = new EvalPresneterImpl(this);
        // The presenter gets the launching intent, from which it supplies the item list.
        mPresenter.init(getIntent());
    }

    @Event({R.id.iv_back,R.id.btn_send_eval})
    private void click(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send_eval:
                // The container itself is passed so the presenter can read each row's rating and
                // text.
                mPresenter.sendEval(llEval);
                break;
        }
    }
    @Override
    public void showMsg(String msg) {
        ToastUtils.ToastShow(this, msg);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initItemView(List<ShopOrderItemBean> infoList) {
        // One row is appended per item in list order; existing rows are not removed first, so a
        // second call would add duplicates.
        for (ShopOrderItemBean info : infoList) {
            llEval.addView(createItemView(info));
        }

    }

    @Override
    public void sendEval(String api) {
        addRequest(ServiceApi.sendEval(api), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String resultInfo) {
                // The response body is not read; success handling is left to the presenter.
                mPresenter.sendEvalSuccess();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // Progress is shown for the whole request and hidden in onFinish whether it
                // succeeded or failed.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    private View createItemView(ShopOrderItemBean info) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_shop_eval, null);
        AppCompatImageView image = (AppCompatImageView) view.findViewById(R.id.iv_img);
        AppCompatRatingBar bar = (AppCompatRatingBar) view.findViewById(R.id.ratingbar);
        // In a RatingBar's standard layered drawable, layer 2 is the filled-progress layer, so
        // only the selected stars get the yellow tint.
        LayerDrawable stars = (LayerDrawable) bar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.shopYellow), PorterDuff.Mode.SRC_ATOP);

        AppCompatEditText editText= (AppCompatEditText) view.findViewById(R.id.et_content);
        // The item bean is stored as the text field's tag, linking each field to its item for code
        // that later walks llEval.
        editText.setTag(info);
        // An empty image value gives a one-element array so imgs[0] always exists; otherwise the
        // first of a comma-separated list is used, e.g. "a.jpg,b.jpg" loads "a.jpg".
        String[] imgs = BaseUtils.isEmpty(info.getImg()) ? new String[]{""} : info.getImg().split(",");
        // The image is scaled to 400 by 300, with the same default image used while loading and on
        // error.
        Picasso.with(this).load(imgs[0])
                .resize(400, 300)
                .placeholder(R.mipmap.ic_default_adimage)
                .error(R.mipmap.ic_default_adimage)
                .into(image);

        return view;
    }
}
