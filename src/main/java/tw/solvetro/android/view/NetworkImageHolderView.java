/*
 * Banner page that shows an image from a URL, with a default image when the URL is empty or
 * loading fails. createView builds and keeps the ImageView, and updateUI fills that same view.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import mj.cust.android.R;

import tw.solvetro.android.utils.BaseUtils;

/**
 * 轮播图的一页：按地址加载网络图片，地址为空时显示默认图
 */
public class NetworkImageHolderView implements ConvenientBanner.Holder<String> {

    /**
     * Set by createView; updateUI needs that call to have happened first, and each holder serves
     * exactly one page.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String url) {
        // An empty URL shows the default image directly without starting a request.
        if (BaseUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_default_adimage);
        } else {
            // Picasso shows the loading image meanwhile and the default image if the request
            // fails.
            Picasso.with(context).load(url)
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.ic_default_adimage)
                    .into(imageView);
        }
    }
}
