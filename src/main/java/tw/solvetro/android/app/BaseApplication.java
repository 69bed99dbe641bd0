/*
 * Sets up the libraries the app needs once, when the process starts.
 */
package tw.solvetro.android.app;

import android.app.Application;

import com.chainstrong.httpmodel.HttpModel;

import org.xutils.x;

import mj.cust.android.R;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        // HttpModel is bound to the service url read from string resources.
        HttpModel.init(this, getString(R.string.SERVICE_URL));
    }
}
