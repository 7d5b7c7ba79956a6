/*
 * Keeps the default store as a properties file under the folder initialize makes, each value
 * prefixed with a one-letter type tag (s, i or p) that decode checks, so a key read as another
 * type gives null or 0.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for Tencent's MMKV, whose store is an Android-only native library: the default
 * key-value store, kept in a properties file under the files folder given to initialize and
 * written through on every encode. Only the members the app calls.
 */
public class MMKV {
    private static File sRoot;
    private static MMKV sDefault;

    private File mFile;
    private final Properties mValues = new Properties();

    public static String initialize(Context context) {
        sRoot = new File(context.getFilesDir(), "mmkv");
        sRoot.mkdirs();
        return sRoot.getAbsolutePath();
    }

    /**
     * Null until initialize has run.
     */
    public static synchronized MMKV defaultMMKV() {
        // Before initialize this stub returns null, unlike MMKV, which throws
        // IllegalStateException.
        if (sRoot == null) return null;
        if (sDefault == null) sDefault = new MMKV();
        return sDefault;
    }

    /**
     * The store lives in the folder of the latest initialize; it is read when that changes.
     */
    private void load() {
        File file = new File(sRoot, "mmkv.default");
        if (file.equals(mFile)) return;
        mFile = file;
        mValues.clear();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException ignored) {
                // An unreadable store starts empty.
            }
        }
    }

    private synchronized boolean put(String key, String value) {
        load();
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.setProperty(key, value);
        }
        try (FileOutputStream out = new FileOutputStream(mFile)) {
            mValues.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, String value) {
        return put(key, value == null ? null : "s" + value);
    }

    public boolean encode(String key, int value) {
        return put(key, "i" + value);
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, "p" + Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    private synchronized String get(String key, char type) {
        load();
        String value = mValues.getProperty(key);
        return value != null && value.charAt(0) == type ? value.substring(1) : null;
    }

    public String decodeString(String key) {
        return get(key, 's');
    }

    public int decodeInt(String key) {
        String value = get(key, 'i');
        return value == null ? 0 : Integer.parseInt(value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> clazz) {
        String value = get(key, 'p');
        if (value == null) return null;
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clazz.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
