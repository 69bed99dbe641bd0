/*
 * Clips everything ImageView draws to a rounded rectangle with 6dp corners. onSizeChanged rebuilds
 * the clip path for each new size, and onDraw wraps the normal image drawing in that path, so
 * drawing depends on the path built there.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：图片四角裁成 6dp 的圆角
 */
public class RoundImageView extends ImageView {

    private static final float RADIUS_DP = 6;

    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Converts dp to pixels, so on a density 2.0 screen the corner radius is 12px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        clip.reset();
        // The rectangle covers the whole view, padding included.
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is applied between save and restoreToCount, so it covers only ImageView's own
        // drawing and not what the canvas draws afterwards.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
