/*
 * Copies the supported entries of a SharedPreferences instance into a JSON document and saves it
 * through BackupFileStore under the given preferences name. It later reads that document back to
 * fill the preferences again. Backup, restore and deletion each build a fresh BackupFileStore on
 * the same directory name, so the prefsName passed to each call is what links them. Every value is
 * written as a string with a type tag, and restore uses that tag to pick the matching typed editor
 * call.
 */
package com.youzan.mobile.growinganalytics;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.sequences.SequencesKt;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserPrefsBackup {
    /**
     * Shared by all three operations, so a backup is only found again when the same directory name
     * is used.
     */
    private static final String BACKUP_DIR_NAME = "yz_ana_bkp";

    public static final void backupUserPrefs(Context context, SharedPreferences sharedPreferences, String prefsName) throws IOException, JSONException {
        writeBackup(context, sharedPreferences, prefsName);
    }

    public static final boolean restoreUserPrefs(Context context, SharedPreferences sharedPreferences, String prefsName) throws IOException, JSONException {
        return restoreFromBackup(context, sharedPreferences, prefsName);
    }

    private static final void writeBackup(Context context, SharedPreferences sharedPreferences, String prefsName) throws IOException, JSONException {
        Function3<String, String, String, JSONObject> backupDataBuilder = BackupJsonBuilder.INSTANCE;
        BackupFileStore backupFileStore = new BackupFileStore(context, BACKUP_DIR_NAME);
        Map<String, ?> backupPrefs = sharedPreferences.getAll();
        JSONArray dataArr = new JSONArray();
        // Only Integer, String, Long, Boolean and Float values are written; any other value type,
        // such as a string set, is dropped and will not come back on restore. For example, an
        // Integer 42 under "count" becomes {"key":"count","type":"Int","data":"42"}.
        for (Map.Entry<String, ?> entry : backupPrefs.entrySet()) {
            String key = entry.getKey();
            Object v = entry.getValue();
            if (v instanceof Integer) {
                dataArr.put(backupDataBuilder.invoke(key, "Int", v.toString()));
            } else if (v instanceof String) {
                dataArr.put(backupDataBuilder.invoke(key, "String", (String) v));
            } else if (v instanceof Long) {
                dataArr.put(backupDataBuilder.invoke(key, "Long", v.toString()));
            } else if (v instanceof Boolean) {
                String str;
                if (v.equals(true)) {
                    str = "true";
                } else {
                    str = "false";
                }
                dataArr.put(backupDataBuilder.invoke(key, "Boolean", str));
            } else if (v instanceof Float) {
                dataArr.put(backupDataBuilder.invoke(key, "Float", v.toString()));
            }
        }
        String data = dataArr.toString();
        // The hash covers only the serialized array text, not the timestamp added after it.
        String md5Data = Md5Kt.md5(data);
        JSONObject kvObj = new JSONObject();
        kvObj.put("md5", md5Data);
        kvObj.put("timestamp", System.currentTimeMillis());
        kvObj.put("data", dataArr);
        String kv = kvObj.toString();
        backupFileStore.write(prefsName, kv);
    }

    private static final boolean restoreFromBackup(Context context, SharedPreferences sharedPreferences, String prefsName) throws IOException, JSONException {
        String backupData = new BackupFileStore(context, BACKUP_DIR_NAME).read(prefsName);
        // A null read means no backup exists for this name, so the method returns false and leaves
        // the preferences untouched.
        if (backupData != null) {
            JSONObject dataObj = new JSONObject(backupData);
            JSONArray dataArr = dataObj.getJSONArray("data");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // An empty array gives IntRange(0, -1), which has no elements, so the loop writes
            // nothing and the method still returns true.
            int length = dataArr.length();
            // Lazily maps each array index to its JSON object
            Iterator it = SequencesKt.map(CollectionsKt.asSequence(new IntRange(0, length - 1)), new Function1() {
                @Override
                public Object invoke(Object index) {
                    try {
                        return dataArr.getJSONObject(((Number) index).intValue());
                    } catch (JSONException e) {
                        // Function1.invoke cannot declare JSONException, so it is rethrown
                        // unchecked and reaches the caller of restoreUserPrefs unchanged.
                        throw sneakyThrow(e);
                    }
                }
            }).iterator();
            while (it.hasNext()) {
                JSONObject el = (JSONObject) it.next();
                // Entries with an unknown type tag are skipped. Keys already in the preferences
                // but absent from the backup stay as they are, because the editor is never
                // cleared.
                Object type = el.get("type");
                if ("Int".equals(type)) {
                    // getInt turns the stored string "42" into 42, while Long and Float values are
                    // parsed explicitly. A malformed number throws before apply is reached, so
                    // none of the entries are applied.
                    editor.putInt(el.getString("key"), el.getInt("data"));
                } else if ("String".equals(type)) {
                    editor.putString(el.getString("key"), el.getString("data"));
                } else if ("Long".equals(type)) {
                    editor.putLong(el.getString("key"), Long.parseLong(el.getString("data")));
                } else if ("Boolean".equals(type)) {
                    editor.putBoolean(el.getString("key"), el.getBoolean("data"));
                } else if ("Float".equals(type)) {
                    editor.putFloat(el.getString("key"), Float.parseFloat(el.getString("data")));
                }
            }
            // apply commits asynchronously, so a true result does not mean the values are already
            // on disk.
            editor.apply();
            return true;
        }
        return false;
    }

    public static final boolean cleanBackup(Context context, String prefsName) {
        // Returns whatever BackupFileStore.delete reports for this name.
        return new BackupFileStore(context, BACKUP_DIR_NAME).delete(prefsName);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds no state, so the single shared INSTANCE serves every call; super(3) records the arity
     * of its three parameters.
     */
    static final class BackupJsonBuilder extends Lambda<JSONObject> implements Function3<String, String, String, JSONObject> {
        public static final BackupJsonBuilder INSTANCE = new BackupJsonBuilder();

        BackupJsonBuilder() {
            super(3);
        }

        @Override
        public final JSONObject invoke(String key, String type, String data) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("key", key);
                jo.put("type", type);
                jo.put("data", data);
                return jo;
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
    }
}
