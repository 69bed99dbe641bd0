/*
 * Scales and fades ViewPager pages according to their offset from the centre.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图翻页效果：离开的一页缩小变淡
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else {
            // At position 0.1, scale is 0.9 and alpha is 0.5 + 0.05/0.15*0.5 ≈ 0.667. From
            // |position| 0.15 on, scale stays at 0.85 and alpha at 0.5.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(0.5f + (scale - MIN_SCALE) / (1 - MIN_SCALE) * 0.5f);
        }
    }
}
