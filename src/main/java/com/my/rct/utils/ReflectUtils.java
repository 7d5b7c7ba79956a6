/*
 * Reaches hidden Android APIs through reflection to read the serial number and board platform
 * properties, unmount a storage volume by ID, and set an activity's current-fragment field. Each
 * method catches reflective failures, prints the stack trace and returns an empty string or false,
 * or does nothing.
 */
package com.my.rct.utils;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.my.rct.base.BaseFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ReflectUtils {

    public static String getSerialNo() {

        String str = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class<?>[]{String.class});
            // get is static, so the class object passed as receiver is ignored; a failure leaves
            // the empty string.
            str = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    public static String getPlatform() {
        String str = "";
        String temp = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", new Class<?>[]{String.class, String.class});
            // The default argument makes an unset property come back as UNKNOWN after
            // upper-casing; only a reflective failure gives an empty string.
            temp = (String) get.invoke(c, "ro.board.platform", "unknown");
            if (temp != null) {
                str = temp.toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static boolean unmount(Context context, String path) {
        try {
            String temp = "";
            StorageManager storage = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            List<StorageVolume> storageVolumes = storage.getStorageVolumes();
            for (StorageVolume storageVolume : storageVolumes) {

                // getDeclaredMethod looks only at the runtime class itself, not its superclasses.
                Method getId = storageVolume.getClass().getDeclaredMethod("getId");
                getId.setAccessible(true);
                Object invoke = getId.invoke(storageVolume);
                // A volume matches when its ID is a substring of the given path, and the first
                // match wins.
                if (invoke != null && path.contains((String) invoke)) {
                    temp = (String) invoke;
                    break;
                }
            }
            if (!TextUtils.isEmpty(temp)) {
                Method unMount = storage.getClass().getDeclaredMethod("unmount", String.class);
                unMount.setAccessible(true);
                unMount.invoke(storage, temp);
                // True only means the call returned without throwing; no matching volume or any
                // exception gives false.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setCurrentFragmentByReflect(FragmentActivity activity, BaseFragment fragment) {
        // 通过反射设置FragmentActivity中的field
        try {
            // getDeclaredField searches only the concrete activity class, so the field must be
            // declared there rather than inherited; otherwise the exception is printed and nothing
            // changes.
            Field field = activity.getClass().getDeclaredField("mCurrentFragment");
            field.setAccessible(true);
            field.set(activity, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
