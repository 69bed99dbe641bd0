/*
 * Round-trips one SharedPreferences file through UserPrefsBackup. After a backup the file is
 * cleared and partly rewritten, and a restore brings back every saved type (int, non-ASCII string,
 * long beyond 32 bits, boolean, float) while keeping a key added since. Once the backup is
 * cleaned, a restore reports false.
 */
package com.youzan.mobile.growinganalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsBackupTest {

    @Test
    public void backupIsWrittenReadBackAndCleaned() throws Exception {
        // External storage is marked mounted so that the absence check below is not met merely
        // because no storage is available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE);
        // 1L << 40 is 1099511627776, a value that only fits in a long, and the non-ASCII name
        // checks that text comes back unchanged.
        prefs.edit().putInt("age", 7).putString("name", "张三").putLong("id", 1L << 40)
                .putBoolean("vip", true).putFloat("score", 0.1f).commit();

        UserPrefsBackup.backupUserPrefs(app, prefs, "user");
        // The copy stays in the app's own folder, out of the shared storage that other apps read.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "yz_ana_bkp/user").exists());
        // A different name and a new key show how restore merges: the saved name wins again, while
        // the key that was never backed up keeps its value "x".
        prefs.edit().clear().putString("name", "李四").putString("other", "x").commit();

        assertTrue(UserPrefsBackup.restoreUserPrefs(app, prefs, "user"));
        assertEquals(7, prefs.getInt("age", 0));
        assertEquals("张三", prefs.getString("name", null));
        assertEquals(1L << 40, prefs.getLong("id", 0));
        assertTrue(prefs.getBoolean("vip", false));
        assertEquals(0.1f, prefs.getFloat("score", 0), 0f);
        assertEquals("x", prefs.getString("other", null));

        assertTrue(UserPrefsBackup.cleanBackup(app, "user"));
        // With the backup removed, restore has nothing to read and returns false.
        assertFalse(UserPrefsBackup.restoreUserPrefs(app, prefs, "user"));
    }
}
