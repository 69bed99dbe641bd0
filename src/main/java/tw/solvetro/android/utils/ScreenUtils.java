/*
 * Two screen helpers: dp2px converts density-independent pixels to pixels with the display
 * metrics, and closeBoard hides the soft keyboard for an activity's window.
 */
package tw.solvetro.android.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    /**
     * dp 转 px（callers cast to int）
     */
    public static float dp2px(Context context, float dp) {
        // Scales dp by the display density; at density 2.0, 16dp gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 关闭软键盘
     */
    public static void closeBoard(Activity activity) {
        View view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever field in this
        // window has focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
