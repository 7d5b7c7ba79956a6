/*
 * Finds a storage volume's mount path by reflecting on the hidden VolumeInfo and DiskInfo classes,
 * choosing volumes by whether their disk reports USB or SD.
 */
package com.my.rct.utils;

import android.content.Context;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class StorageUtils {

    public static String getStoragePath(Context context, boolean is_removale) {

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String path = "";
        try {

            Class<?> mVolumeInfo = Class.forName("android.os.storage.VolumeInfo");
            Class<?> mDiskInfo =  Class.forName("android.os.storage.DiskInfo");

            Method getVolumes = storageManager.getClass().getMethod("getVolumes");
            Method getDisk = mVolumeInfo.getMethod("getDisk");
            Method getPath = mVolumeInfo.getMethod("getPath");
            Method isUsb = mDiskInfo.getMethod("isUsb");
            Method isSd = mDiskInfo.getMethod("isSd");

            List<?> volumes = (List<?>) getVolumes.invoke(storageManager);
            // An empty or missing volume list gives the empty string, as do no match and a logged
            // exception.
            if (volumes==null||volumes.isEmpty()) {
                return path;
            }
            // The loop never breaks, so when several volumes match, the last one in the list wins.
            for (int i=0;i<volumes.size();i++){
                Object  mVolumeInfoVo = volumes.get(i);
                Object mDiskInfoVo = getDisk.invoke(mVolumeInfoVo);
                // Volumes with no backing disk are skipped entirely.
                if (mDiskInfoVo == null) continue;
                boolean sd = (boolean)isSd.invoke(mDiskInfoVo);
                boolean usb = (boolean)isUsb.invoke(mDiskInfoVo);
                File volumes_path = (File)getPath.invoke(mVolumeInfoVo);
                if (volumes_path != null) {
                    // With is_removale true, a USB disk passes the first test and a non-USB SD
                    // disk fails both; with false, any non-USB disk passes, and a USB disk only if
                    // it also reports SD.
                    if (is_removale == usb) {
                        path =  volumes_path.getAbsolutePath();
                    }else if (is_removale == !sd){
                        path = volumes_path.getAbsolutePath();
                    }
                }
            }
            return path;
        }
        catch (Exception e) {
            Log.e(StorageUtils.class.getName(), "getStoragePath: "+e.toString());
        }
        return path;
    }
}
