/*
 * Asks the server whether a newer build of this package exists and offers to download it.
 * checkUpdateInfo requests update info by package name and compares the reply's VersionCode with
 * the installed versionCode. On a higher number it shows a dialog whose confirm button opens the
 * reply's Url. The request goes through addRequest when the host activity is a BaseActivity;
 * otherwise the observer is subscribed directly.
 */
package tw.solvetro.android.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.jsapi.ServiceApi;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.view.BaseActivity;

/**
 * 版本更新：向服务器取最新版本，比本机新时弹框提示，“立即更新”用浏览器打开下载地址
 */
public class UpdateManger {

    /**
     * Host activity, used for the package name and version, for the finishing check and as the
     * dialog's context.
     */
    private Activity mContext;

    public UpdateManger(Activity context) {
        this.mContext = context;
    }

    public void checkUpdateInfo() {
        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            protected void onSuccess(String responseData) {
                BaseResponse baseResponse = new Gson().fromJson(responseData, BaseResponse.class);
                if (baseResponse.isResult()) {
                    JsonObject info = new Gson().fromJson(baseResponse.getData().toString(), JsonObject.class);
                    // The check is strictly greater: a server code of 12 against installed 12
                    // shows nothing, while 13 shows the dialog.
                    if (info.get("VersionCode").getAsInt() > getVersionCode()) {
                        showNoticeDialog(info.get("VersionName").getAsString(), info.get("Content").getAsString(), info.get("Url").getAsString());
                    }
                }
            }
        };
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).addRequest(ServiceApi.getUpdateInfo(mContext.getPackageName()), observer);
        } else {
            ServiceApi.getUpdateInfo(mContext.getPackageName()).subscribe(observer);
        }
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as version 0, so any positive server code then triggers
            // the prompt.
            return 0;
        }
    }

    private void showNoticeDialog(String versionName, String content, final String url) {
        // The reply can arrive after the activity has begun finishing; returning here avoids
        // attaching a dialog to a closing window.
        if (mContext.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + versionName)
                .setMessage(content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW on the parsed url lets whichever app handles it, usually a
                        // browser, carry out the download.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
