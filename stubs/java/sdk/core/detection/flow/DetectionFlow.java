// Stands in for the OBD dongle and the vendor's SDK core, which cannot be had here: the flow object
// SdkWrapper builds by reflection, for firmware and app upgrades and the brand list.
package sdk.core.detection.flow;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import sdk.core.detection.SimulatedDongle;
import sdk.lib.callback.ICheckFirmwareUpgradeCallback;
import sdk.lib.callback.IGetBrandListCallback;
import sdk.lib.callback.IUpgradeAppCallback;
import sdk.lib.callback.IUpgradeFirmwareCallback;
import sdk.lib.constants.HintConstant;
import sdk.lib.exception.PreDetectionException;
import sdk.lib.module.BlueObdInfo;
import sdk.lib.module.DetectionContext;
import sdk.lib.module.UpgradeInfo;
import sdk.lib.module.UpgradeProgress;
import sdk.lib.utils.Logger;

import static sdk.core.detection.SimulatedDongle.isEmpty;
import static sdk.core.detection.SimulatedDongle.post;

/**
 * Work runs on the flow's own worker thread and every callback is posted to the main looper.
 * Failures reach the callback's exception method with a HintConstant text.
 */
public class DetectionFlow {
    private static final String TAG = "DetectionFlow";
    private static final long STEP_MS = 60;

    private final Context mContext;
    private volatile boolean mAppUpgradeStopped;

    public DetectionFlow(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Completes with the server's newest firmware when it is newer than the dongle's, else with
     * null.
     */
    public void checkFirmwareUpgradeManual(BlueObdInfo info, ICheckFirmwareUpgradeCallback callback) {
        execute(() -> {
            String current = firmwareOf(info);
            post(() -> callback.notifyCheckFirmwareUpgradeProgress(new UpgradeProgress(50, "正在检查固件版本", current)));
            UpgradeInfo newest;
            try {
                newest = SimulatedDongle.newestFirmware();
            } catch (IOException e) {
                throw new PreDetectionException(HintConstant.NETWORK_INTERRUPT);
            }
            boolean newer = newest != null && SimulatedDongle.compareVersions(current, newest.getVersionName()) < 0;
            if (newer) {
                newest.setFirmwareVersion(current);
                newest.setUpdateState(UpgradeInfo.UPDATE_STATE_YES);
            }
            post(() -> callback.notifyCheckFirmwareUpgradeCompleted(newer ? newest : null));
        }, callback::notifyCheckFirmwareUpgradeException);
    }

    /**
     * Writes upgradeInfo's version to the dongle with progress 0..100. Afterwards the dongle, the
     * BlueObdInfo passed in and the context last initialised with it carry the new version.
     */
    public void upgradeFirmware(BlueObdInfo info, UpgradeInfo upgradeInfo, IUpgradeFirmwareCallback callback) {
        execute(() -> writeFirmware(info, upgradeInfo, callback), callback::notifyUpgradeFirmwareException);
    }

    public void upgradeFirmware(DetectionContext context, IUpgradeFirmwareCallback callback) {
        execute(() -> {
            SimulatedDongle.sCurrent = context;
            writeFirmware(context.getBlueObdInfo(), context.getUpgradeInfo(), callback);
        }, callback::notifyUpgradeFirmwareException);
    }

    private String firmwareOf(BlueObdInfo info) {
        if (info == null || isEmpty(info.getPn())) {
            throw new PreDetectionException(HintConstant.BLUETOOTH_DEVICE_NOTFOUND);
        }
        return SimulatedDongle.firmware(mContext, info.getPn(), info.getVersion());
    }

    private void writeFirmware(BlueObdInfo info, UpgradeInfo upgradeInfo, IUpgradeFirmwareCallback callback) {
        firmwareOf(info);
        if (upgradeInfo == null || isEmpty(upgradeInfo.getVersionName())) {
            throw new PreDetectionException(HintConstant.NETWORK_INTERRUPT);
        }
        String version = upgradeInfo.getVersionName();
        for (int p = 0; p < 100; p += 10) {
            UpgradeProgress progress = new UpgradeProgress(p, p < 30 ? "正在下载固件" : "正在写入固件", version);
            post(() -> callback.notifyUpgradeFirmwareProgress(progress));
            SimulatedDongle.sleep(STEP_MS);
        }
        SimulatedDongle.saveState(mContext, "firmware." + info.getPn(), version);
        // The core tells the backend what the user's dongle now runs.
        try {
            SimulatedDongle.call("POST", "/api/v1/obd/firmware?version=" + URLEncoder.encode(version, "UTF-8"), null);
        } catch (IOException e) {
            Logger.error(TAG, "record firmware " + version + ": " + e);
        }
        info.setVersion(version);
        DetectionContext current = SimulatedDongle.sCurrent;
        if (current != null && (current.getBlueObdInfo() == info || info.getPn().equals(current.getObdPN()))) {
            current.setFirmwareVersion(version);
            current.setUpgradeInfo(null);
            if (current.getBlueObdInfo() != null) {
                current.getBlueObdInfo().setVersion(version);
            }
        }
        post(() -> callback.notifyUpgradeFirmwareProgress(new UpgradeProgress(100, "固件升级完成", version)));
        post(callback::notifyUpgradeFirmwareCompleted);
    }

    /**
     * Downloads upgradeInfo's url (relative ones against the backend) to path.
     */
    public void upgradeApp(UpgradeInfo upgradeInfo, String path, IUpgradeAppCallback callback) {
        mAppUpgradeStopped = false;
        execute(() -> {
            if (upgradeInfo == null || isEmpty(upgradeInfo.getUrl()) || isEmpty(path)) {
                throw new PreDetectionException(HintConstant.NETWORK_INTERRUPT);
            }
            String version = upgradeInfo.getVersionName();
            try {
                SimulatedDongle.download(upgradeInfo.getUrl(), new File(path), percent -> {
                    post(() -> callback.notifyUpgradeAppProgress(new UpgradeProgress(percent, "正在下载", version)));
                    return !mAppUpgradeStopped;
                });
            } catch (IOException e) {
                Logger.error(TAG, "download " + upgradeInfo.getUrl() + ": " + e);
                new File(path).delete();
                throw new PreDetectionException(HintConstant.NETWORK_INTERRUPT);
            }
            post(() -> callback.notifyUpgradeAppProgress(new UpgradeProgress(100, "下载完成", version)));
            post(callback::notifyUpgradeAppCompleted);
        }, callback::notifyUpgradeAppException);
    }

    public void stopAppUpgrade() {
        mAppUpgradeStopped = true;
    }

    /**
     * Brands from GET /api/v1/car/types?group=brand; without a backend, the simulated vehicles'.
     */
    public void getBrandList(IGetBrandListCallback callback) {
        execute(() -> {
            List<String> brands = new ArrayList<>();
            List<JsonElement> source = new ArrayList<>();
            JsonElement data;
            try {
                data = SimulatedDongle.call("GET", "/api/v1/car/types?group=brand", null);
            } catch (IOException e) {
                throw new PreDetectionException(HintConstant.NETWORK_INTERRUPT);
            }
            if (data != null && data.isJsonArray()) {
                data.getAsJsonArray().forEach(source::add);
            } else {
                for (JsonObject vehicle : SimulatedDongle.vehicles()) {
                    source.add(vehicle.get("carType"));
                }
            }
            for (JsonElement e : source) {
                String brand = e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString()
                        : SimulatedDongle.str(e, "brand", SimulatedDongle.str(e, "name", ""));
                if (!brand.isEmpty() && !brands.contains(brand)) {
                    brands.add(brand);
                }
            }
            post(() -> callback.notifyBrandListLoadCompleted(brands));
        }, callback::notifyBrandListLoadException);
    }

    interface Failure {
        void on(Throwable t);
    }

    /**
     * Runs work on the flow worker; what it throws reaches failure on the main looper.
     */
    private static void execute(Runnable work, Failure failure) {
        SimulatedDongle.FLOW_WORKER.execute(() -> {
            try {
                work.run();
            } catch (RuntimeException e) {
                Logger.error(TAG, "flow: " + e);
                post(() -> failure.on(e));
            }
        });
    }
}
