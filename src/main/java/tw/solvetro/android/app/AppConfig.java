package tw.solvetro.android.app;

import java.io.File;

import org.xutils.x;

import mj.cust.android.R;

/**
 * Fixed settings: the app's directories (each ends with a separator, made when asked for) and the
 * WeChat app id.
 */
public class AppConfig {

    /**
     * 图片目录（相机拍照）
     */
    public static String getImageDir() {
        return dir(x.app().getExternalFilesDir("image"), "image");
    }

    /**
     * 照片目录（发帖拍照）
     */
    public static String getPhotoDir() {
        return dir(x.app().getExternalFilesDir("photo"), "photo");
    }

    /**
     * 缓存目录
     */
    public static String getCachePath() {
        return dir(x.app().getExternalCacheDir(), "cache");
    }

    public static String getWxAppId() {
        return x.app().getString(R.string.wx_app_id);
    }

    /**
     * Without external storage the directory goes under the app's own files.
     */
    private static String dir(File dir, String name) {
        if (dir == null) {
            dir = new File(x.app().getFilesDir(), name);
        }
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
