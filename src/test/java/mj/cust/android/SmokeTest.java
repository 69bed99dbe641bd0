package mj.cust.android;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void runs() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("美家", a.getString(R.string.app_name));
        assertEquals("http://127.0.0.1:18080/", a.getString(R.string.SERVICE_URL));
    }
}
