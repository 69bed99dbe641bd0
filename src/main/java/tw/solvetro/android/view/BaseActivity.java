/*
 * Base activity for the app's screens. onCreate runs xUtils view injection. Rx subscriptions added
 * through addRequest, the xUtils cancelable and the progress dialog are all released in onDestroy.
 * requestPermission keeps its callback until onRequestPermissionsResult delivers the answer. The
 * TitleView methods look up iv_back, tv_title and tv_retry in the current layout and do nothing
 * for any view the layout lacks.
 */
package tw.solvetro.android.view;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chainstrong.httpmodel.base.BaseObserver;

import org.xutils.common.Callback;
import org.xutils.x;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import mj.cust.android.R;
import tw.solvetro.android.ui.view.TitleView;

/**
 * 页面基类：xUtils 注入，请求随页面销毁而取消，提示、加载框、权限申请，以及标题栏（iv_back、tv_title、tv_retry）
 */
public class BaseActivity extends AppCompatActivity implements TitleView {

    /**
     * Request code that lets onRequestPermissionsResult tell this class's requests apart from
     * others.
     */
    private static final int REQUEST_PERMISSION = 100;

    /**
     * Subclasses store an xUtils request here so onDestroy can cancel it.
     */
    protected Callback.Cancelable cancelable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog progressDialog;
    /**
     * Only one pending callback is held; a second request made before the first answer replaces
     * it.
     */
    private Consumer<Boolean> permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    public void addRequest(Observable<String> observable, BaseObserver<String> observer) {
        // subscribeWith returns the observer itself, which is kept as a Disposable so onDestroy
        // can dispose it.
        disposables.add(observable.subscribeWith(observer));
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setProgressVisible(boolean visible) {
        if (visible) {
            // The dialog is created once and reused for every later show.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }
            // Skips showing while the activity finishes, since the dialog would attach to a window
            // that is going away.
            if (!isFinishing()) progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 已有权限时直接回调 true，否则申请后回调是否授予
     */
    public void requestPermission(String permission, Consumer<Boolean> callback) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // Already granted: the callback runs synchronously, before this method returns.
            accept(callback, true);
        } else {
            permissionCallback = callback;
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && permissionCallback != null) {
            // Only the first result is read because one permission is asked for at a time; an
            // empty result array, as on an interrupted request, counts as denied.
            accept(permissionCallback, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            // Cleared so a later result with the same code cannot call the callback twice.
            permissionCallback = null;
        }
    }

    private void accept(Consumer<Boolean> callback, boolean granted) {
        try {
            callback.accept(granted);
        } catch (Exception e) {
            // Consumer.accept declares a checked Exception, so any failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions keeps observers from reaching into the destroyed activity.
        disposables.clear();
        if (cancelable != null) cancelable.cancel();
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a dead
        // activity.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void showTitle(int visibility, String titleText) {
        TextView title = findViewById(R.id.tv_title);
        if (title != null) {
            title.setVisibility(visibility);
            title.setText(titleText);
        }
    }

    @Override
    public void showIvBack(int visibility) {
        View back = findViewById(R.id.iv_back);
        if (back != null) back.setVisibility(visibility);
    }

    @Override
    public void setIvBackImage(int resId) {
        View back = findViewById(R.id.iv_back);
        if (back != null) back.setBackgroundResource(resId);
    }

    @Override
    public void setTitleTextColor(int titleColor) {
        TextView title = findViewById(R.id.tv_title);
        // titleColor is a colour resource id that ContextCompat resolves, not a raw colour value.
        if (title != null) title.setTextColor(ContextCompat.getColor(this, titleColor));
    }

    @Override
    public void showReTry(int visibility) {
        View reTry = findViewById(R.id.tv_retry);
        if (reTry != null) reTry.setVisibility(visibility);
    }

    @Override
    public void setReTryText(String reTryText) {
        TextView reTry = findViewById(R.id.tv_retry);
        if (reTry != null) reTry.setText(reTryText);
    }

    @Override
    public void setReTryTextColor(int textColor) {
        TextView reTry = findViewById(R.id.tv_retry);
        if (reTry != null) reTry.setTextColor(ContextCompat.getColor(this, textColor));
    }
}
