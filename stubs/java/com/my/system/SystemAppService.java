package com.my.system;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.my.base.ISystemAppInterface;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the service of the com.my.system system app (bound with action
 * com.my.system.system), a host program with system rights that the MT6763 and MT6765 platforms
 * ask to install APKs silently, copy files to USB storage and set the screen-off timeout. It does
 * in-process what it can: copies the file, writes Settings.System.SCREEN_OFF_TIMEOUT, and, since
 * a silent install needs the package installer's system rights, records each APK it was given
 * that exists (see {@link #installed()}).
 */
public class SystemAppService extends Service {

    private static final List<String> sInstalled = new ArrayList<>();

    /**
     * The paths of the APKs installed silently so far, oldest first.
     */
    public static synchronized List<String> installed() {
        return new ArrayList<>(sInstalled);
    }

    private final ISystemAppInterface.Stub mBinder = new ISystemAppInterface.Stub() {
        @Override
        public void installSilence(String path) {
            if (path != null && new File(path).isFile()) {
                synchronized (SystemAppService.class) {
                    sInstalled.add(path);
                }
            }
        }

        /**
         * Copies the file, making the destination's folders; false when the source is no file or
         * the copy fails.
         */
        @Override
        public boolean copyFile2UsbStorage(String srcPath, String destPath) {
            File src = new File(srcPath);
            File dest = new File(destPath);
            if (!src.isFile()) {
                return false;
            }
            try {
                if (dest.getParentFile() != null) {
                    Files.createDirectories(dest.getParentFile().toPath());
                }
                Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public void setScreenOffTimeout(int timeout) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
