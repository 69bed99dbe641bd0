/*
 * Base fragment that splits setup in two: initView builds the root view and initData loads data
 * once the host activity has been created. Rx subscriptions from addRequest and the xUtils
 * cancelable are released in onDestroyView, so requests live as long as the view, not the
 * fragment.
 */
package tw.solvetro.android.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chainstrong.httpmodel.base.BaseObserver;

import org.xutils.common.Callback;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment 基类：initView 建立视图，initData 在视图建立后加载数据，请求随视图销毁而取消
 */
public abstract class BaseFragment extends Fragment {

    protected Callback.Cancelable cancelable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    public abstract void initData(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // savedInstanceState is not passed on; only initData receives it.
        return initView(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initData can rely on the views that initView created.
        initData(savedInstanceState);
    }

    public void addRequest(Observable<String> observable, BaseObserver<String> observer) {
        disposables.add(observable.subscribeWith(observer));
    }

    public void showMsg(String msg) {
        // getContext is null once the fragment is detached, and the message is then dropped.
        if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container usable when the view is created again from
        // the back stack.
        disposables.clear();
        if (cancelable != null) cancelable.cancel();
        super.onDestroyView();
    }
}
