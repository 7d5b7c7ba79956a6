/*
 * Wraps two detection components and exposes their operations as ordinary methods, reaching them
 * only through Java reflection. One is a service object obtained from a static
 * getInstance(Context) factory. The other is a flow object built through its Context constructor.
 * Callers take the single shared wrapper from getInstance and normally call initSDK first. Every
 * other method creates its component on demand if the field is still null, looks the target method
 * up by name and parameter types, and invokes it. Results come back through the passed callback.
 * Reflection failures, and exceptions thrown by the targets, are caught and logged or printed
 * rather than rethrown, so callers see no error except through their callbacks.
 */
package sdk.wrapper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import sdk.lib.callback.ICheckFirmwareUpgradeCallback;
import sdk.lib.callback.IContinueDetectionCallback;
import sdk.lib.callback.IEraseAllDtcCallback;
import sdk.lib.callback.IGetBrandListCallback;
import sdk.lib.callback.IGetOBDInfoCallback;
import sdk.lib.callback.IInitDetectionEnvCallback;
import sdk.lib.callback.IPrepareDetection2Callback;
import sdk.lib.callback.IPrepareDetectionCallback;
import sdk.lib.callback.IReadDtcConfigCallback;
import sdk.lib.callback.IScanBluetoothCallback;
import sdk.lib.callback.IStartDetectionCallback;
import sdk.lib.callback.IStopDetectionCallback;
import sdk.lib.callback.IUpgradeAppCallback;
import sdk.lib.callback.IUpgradeFirmwareCallback;
import sdk.lib.module.BlueObdInfo;
import sdk.lib.module.BluetoothDeviceBean;
import sdk.lib.module.DetectionContext;
import sdk.lib.module.UpgradeInfo;
import sdk.lib.utils.Logger;
import sdk.wrapper.utils.ClassLoaderManager;

/**
 * One process-wide instance holds both component objects, so every caller shares the same service
 * and flow state.
 */
public class SdkWrapper {

    /**
     * The class's simple name is used as the tag for both Log and Logger output.
     */
    private static final String TAG = SdkWrapper.class.getSimpleName();
    /**
     * Declared volatile so that a thread passing the unsynchronized null check in getInstance sees
     * a fully constructed object, which double-checked locking depends on.
     */
    private static volatile SdkWrapper mInstance = null;
    /**
     * Stays null until the first flow-backed call runs initDetectionFlow, after which every flow
     * method reuses this one object.
     */
    private Object mDetectionFlow = null;
    /**
     * Filled by initDetectionService from the service's static factory; each service-backed method
     * retries that lookup while the field is still null.
     */
    private Object mDetectionService = null;

    /**
     * Passed to both the service factory and the flow constructor, so both components receive the
     * same context.
     */
    private final Context mContext;

    /**
     * An Activity is swapped for its application context, so the long-lived singleton keeps the
     * application context and not the Activity passed in; any other Context is stored unchanged.
     */
    private SdkWrapper(Context context) {
        if (context instanceof Activity) {
            mContext = ((Activity) context).getApplicationContext();
        } else {
            mContext = context;
        }
    }

    /**
     * Only the context from the very first call is used; later calls return the existing instance
     * and ignore their argument.
     */
    public static SdkWrapper getInstance(Context context) {
        // This first check skips the lock on every call after the instance exists.
        if (mInstance == null) {
            synchronized (SdkWrapper.class) {
                // This second check, made under the class lock, stops two threads that both saw
                // null from each creating an instance.
                if (mInstance == null) {
                    mInstance = new SdkWrapper(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化SDK
     */
    public boolean initSDK() {
        // Initialization stops here and reports false whenever the ClassLoaderManager call returns
        // false; the service is then not looked up at all.
        if (!ClassLoaderManager.readEncryptDat(mContext)) {
            return false;
        }

        // True is returned only when both steps succeed, for example a true read followed by a
        // service lookup that throws nothing.
        if (!initDetectionService()) {
            return false;
        }

        return true;
    }

    /**
     * Returns true once mDetectionService holds the factory result, and false after logging when
     * the class, the method or the call fails. Its callers outside initSDK ignore this result.
     */
    private boolean initDetectionService() {
        try {
            // The class is resolved by its fully qualified name at run time, so this file does not
            // depend on it at compile time.
            Class<?> detectionServiceClz = Class.forName("sdk.core.detection.DetectionService");
            Method getInstanceMethod = detectionServiceClz.getMethod("getInstance", Context.class);
            // getInstance is static, so Method.invoke ignores the receiver, and passing the Class
            // object here has no effect on the call.
            mDetectionService = getInstanceMethod.invoke(detectionServiceClz, mContext);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "init detection service:" + e);
        }
        // Reached only from the catch block, leaving mDetectionService unchanged.
        return false;
    }

    /**
     * 初始化网络环境
     *
     * @param isOnline       是否在线
     * @param ip             ip
     * @param port           端口
     * @param offLineCiphers offline环境密码
     * @param path           保存数据的地址
     */
    public void initEnv(boolean isOnline, String ip, String port, String offLineCiphers, String path) {

        // This lookup sits outside the try block, but initDetectionService catches its own
        // exceptions. If the field is still null afterwards, the getClass call below throws
        // NullPointerException, which the catch logs.
        if (mDetectionService == null) {
            initDetectionService();
        }

        try {
            // getDeclaredMethod searches only methods declared on the service's runtime class, not
            // inherited ones. setAccessible lets the call proceed even if that method is not
            // public.
            Method initEnv = mDetectionService.getClass().getDeclaredMethod("initEnv", boolean.class, String.class, String.class, String.class, String.class);
            initEnv.setAccessible(true);
            // isOnline is boxed to Boolean for invoke and unboxed back to match the boolean
            // parameter.
            initEnv.invoke(mDetectionService, isOnline, ip, port, offLineCiphers, path);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "init env: " + e);
        }
    }

    /**
     * 初始化网络环境
     *
     * @param isOnline 是否在线
     * @param ip       ip
     * @param port     端口
     * @param path     保存数据的地址
     */
    public void initEnvByToken(boolean isOnline, String ip, String port, String path) {
        // Follows the same path as initEnv, but calls initEnvByToken, which takes no offline
        // cipher argument.
        if (mDetectionService == null) {
            initDetectionService();
        }

        try {
            Method initEnvByToken = mDetectionService.getClass().getDeclaredMethod("initEnvByToken", boolean.class, String.class, String.class, String.class);
            initEnvByToken.setAccessible(true);
            initEnvByToken.invoke(mDetectionService, isOnline, ip, port, path);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "init env by token: " + e);
        }
    }

    /**
     * 初始化诊断环境
     *
     * @param context  初始化数据参数
     * @param callback 诊断线程初始化环境返回结果
     */
    public void initDetectionEnv(DetectionContext context, IInitDetectionEnvCallback callback) {

        if (mDetectionService == null) {
            initDetectionService();
        }

        try {
            // getMethod, unlike the lookups in initEnv, finds public methods only, including
            // inherited ones, and needs no setAccessible.
            Method initDetectionEnv = mDetectionService.getClass().getMethod("initDetectionEnv", DetectionContext.class, IInitDetectionEnvCallback.class);
            initDetectionEnv.invoke(mDetectionService, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "init detection env: " + e);
        }
    }

    /**
     * 开始诊断
     *
     * @param context  启动诊断参数
     * @param callback 启动诊断返回结果
     */
    public void startDetection(DetectionContext context, IStartDetectionCallback callback) {

        // If the service is missing, the same lazy retry and null handling as in initDetectionEnv
        // apply; the outcome is reported only through the callback.
        if (mDetectionService == null) {
            initDetectionService();
        }

        try {
            Method startDetection = mDetectionService.getClass().getMethod("startDetection", DetectionContext.class, IStartDetectionCallback.class);
            startDetection.invoke(mDetectionService, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "start detection: " + e);
        }
    }

    public void stopDetection(DetectionContext context, IStopDetectionCallback callback) {

        // Mirrors startDetection with the stop callback type; lookup or invoke failures are
        // printed and logged.
        if (mDetectionService == null) {
            initDetectionService();
        }

        try {
            Method stopDetection = mDetectionService.getClass().getMethod("stopDetection", DetectionContext.class, IStopDetectionCallback.class);
            stopDetection.invoke(mDetectionService, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "stop detection: " + e);
        }
    }

    /**
     * Unlike its neighbours, a failure here is only logged and no stack trace is printed.
     */
    public void resumeDetection(DetectionContext context, IContinueDetectionCallback callback) {

        if (mDetectionService == null) {
            initDetectionService();
        }

        try {
            Method resumeDetection = mDetectionService.getClass().getMethod("resumeDetection", DetectionContext.class, IContinueDetectionCallback.class);
            resumeDetection.invoke(mDetectionService, context, callback);
        } catch (Exception e) {
            Log.e(TAG, "resume detection: " + e);
        }
    }

    /**
     * Gives a synchronous answer instead of using a callback. Any reflection failure or exception
     * from the target yields false.
     */
    public boolean exitDetection(DetectionContext context) {

        if (mDetectionService == null) {
            initDetectionService();
        }

        try {
            Method exitDetection = mDetectionService.getClass().getMethod("exitDetection", DetectionContext.class);
            Object result = exitDetection.invoke(mDetectionService, context);
            // A null return, as from a target declared void, is treated as false.
            if (result == null) {
                return false;
            } else {
                // The Object is cast to boolean by unboxing. A returned Boolean.TRUE gives true,
                // while a non-Boolean result throws ClassCastException, and the catch turns that
                // into false.
                return (boolean) result;
            }
        } catch (Exception e) {
            Log.e(TAG, "exit detection: " + e);
            return false;
        }
    }

    /**
     * 擦除故障码
     */
    public void eraseAllDtcFault(DetectionContext context, IEraseAllDtcCallback callback) {
        // The lazy lookup sits inside the try here, so its effects and the NullPointerException
        // from a still-null service are handled by the same catch.
        try {
            if (mDetectionService == null) {
                initDetectionService();
            }
            // Looked up with getDeclaredMethod but without setAccessible, so the call relies on
            // the target's own access.
            Method method = mDetectionService.getClass().getDeclaredMethod("eraseAllDtcFault", DetectionContext.class, IEraseAllDtcCallback.class);
            method.invoke(mDetectionService, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "eraseAllDtcFault throw exception and exception is: " + e.toString());
        }
    }

    public void eraseOneDtcFault(DetectionContext context, int status, boolean command, IEraseAllDtcCallback callback) {
        try {
            if (mDetectionService == null) {
                initDetectionService();
            }
            // status is boxed to Integer and command to Boolean for invoke, matching int.class and
            // boolean.class in the signature.
            Method method = mDetectionService.getClass().getDeclaredMethod("eraseOneDtcFault", DetectionContext.class, int.class, boolean.class, IEraseAllDtcCallback.class);
            method.invoke(mDetectionService, context, status, command, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "eraseOneDtcFault throw exception and exception is: " + e.toString());
        }
    }

    //手动上传log
    public void uploadLog() {
        try {
            // Every flow-backed method uses this check. initDetectionFlow throws instead of
            // catching, so its failure lands in this method's catch.
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // uploadLog takes no arguments, and failures are only printed to the stack trace, not
            // passed to Log or Logger.
            Method uploadLog = mDetectionFlow.getClass().getDeclaredMethod("uploadLog");
            uploadLog.setAccessible(true);
            uploadLog.invoke(mDetectionFlow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取OBD信息
     */
    public void getOBDInfo(String serial, IGetOBDInfoCallback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            Method getOBDInfo = mDetectionFlow.getClass().getDeclaredMethod("getOBDInfo", String.class, IGetOBDInfoCallback.class);
            getOBDInfo.setAccessible(true);
            getOBDInfo.invoke(mDetectionFlow, serial, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //蓝牙扫描
    public void scanBluetoothDevice(long timeout, IScanBluetoothCallback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // The long timeout is boxed to Long for invoke and unboxed to match long.class.
            // Results arrive only through the scan callback.
            Method scanBluetoothDevice = mDetectionFlow.getClass().getDeclaredMethod("scanBluetoothDevice", long.class, IScanBluetoothCallback.class);
            scanBluetoothDevice.setAccessible(true);
            scanBluetoothDevice.invoke(mDetectionFlow, timeout, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopScan() {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // This takes no arguments and returns nothing to the caller, so a failure shows only
            // in the printed stack trace.
            Method stopScan = mDetectionFlow.getClass().getDeclaredMethod("stopScan");
            stopScan.setAccessible(true);
            stopScan.invoke(mDetectionFlow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送取消命令
    public void sendCancelCmd() {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // This works like stopScan, with the cancel command method on the flow object.
            Method sendCancelCmd = mDetectionFlow.getClass().getDeclaredMethod("sendCancelCmd");
            sendCancelCmd.setAccessible(true);
            sendCancelCmd.invoke(mDetectionFlow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void offlineEnvPowerOff(String addr) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // The address string is forwarded unchanged; a null addr is passed through as null.
            Method offlineEnvPowerOff = mDetectionFlow.getClass().getDeclaredMethod("offlineEnvPowerOff", String.class);
            offlineEnvPowerOff.setAccessible(true);
            offlineEnvPowerOff.invoke(mDetectionFlow, addr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void offlineContinue() {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // This is a no-argument call on the flow object; failures are only printed.
            Method offlineContinue = mDetectionFlow.getClass().getDeclaredMethod("offlineContinue");
            offlineContinue.setAccessible(true);
            offlineContinue.invoke(mDetectionFlow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bTake is forwarded as a boxed Boolean; failures are both printed and written through Logger.
     */
    public void prepareDetection(DetectionContext context, boolean bTake, IPrepareDetectionCallback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            Method method = mDetectionFlow.getClass().getDeclaredMethod("prepareDetection", DetectionContext.class, boolean.class, IPrepareDetectionCallback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, bTake, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "prepareDetection throw exception and exception is: " + e.toString());
        }
    }

    public void prepareDetection2(DetectionContext context, IPrepareDetection2Callback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // The callback type IPrepareDetection2Callback separates this target from
            // prepareDetection, which takes a boolean and the other callback type.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("prepareDetection2", DetectionContext.class, IPrepareDetection2Callback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "prepareDetection2 throw exception and exception is: " + e.toString());
        }
    }


    public void vinPrepareDetection(DetectionContext context, IPrepareDetection2Callback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // This and the three methods below share one signature shape, a context plus
            // IPrepareDetection2Callback. Their failures go only to Logger, with no stack trace
            // printed.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("vinPrepareDetection", DetectionContext.class, IPrepareDetection2Callback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, callback);
        } catch (Exception e) {
            Logger.error(TAG, "vinPrepareDetection throw exception and exception is: " + e.toString());
        }
    }

    public void offlineDetection(DetectionContext context, IPrepareDetection2Callback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // Only the target method name differs from vinPrepareDetection; lookup and failure
            // handling are the same.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("offlineDetection", DetectionContext.class, IPrepareDetection2Callback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, callback);
        } catch (Exception e) {
            Logger.error(TAG, "offlineDetection throw exception and exception is: " + e.toString());
        }
    }

    public void offlineDetectionAfterUpgrade(DetectionContext context, IPrepareDetection2Callback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // Same lookup shape as offlineDetection, calling the target that runs after an
            // upgrade.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("offlineDetectionAfterUpgrade", DetectionContext.class, IPrepareDetection2Callback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, callback);
        } catch (Exception e) {
            Logger.error(TAG, "offlineDetectionAfterUpgrade throw exception and exception is: " + e.toString());
        }
    }

    public void prepareDetectionAfterUpgrade(DetectionContext context, IPrepareDetection2Callback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // Same pattern again, calling the online variant that runs after an upgrade.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("prepareDetectionAfterUpgrade", DetectionContext.class, IPrepareDetection2Callback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, callback);
        } catch (Exception e) {
            Logger.error(TAG, "prepareDetectionAfterUpgrade throw exception and exception is: " + e.toString());
        }
    }

    public void getDetectionConfig2(DetectionContext context, IPrepareDetection2Callback callback) {

        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // Unlike the three methods above, failures here are also printed to the stack trace.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("getDetectionConfig2", DetectionContext.class, IPrepareDetection2Callback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "getDetectionConfig2 throw exception and exception is: " + e.toString());
        }

    }

    public void connectBluetoothDevice(DetectionContext context, BluetoothDeviceBean obdDevice, IPrepareDetectionCallback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // The target takes a boolean between the device and the callback that callers of this
            // wrapper cannot set.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("connectBluetoothDevice", DetectionContext.class, BluetoothDeviceBean.class, boolean.class, IPrepareDetectionCallback.class);
            method.setAccessible(true);
            // The boolean argument is always passed as false here.
            method.invoke(mDetectionFlow, context, obdDevice, false, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "connectBluetoothDevice throw exception and exception is: " + e.toString());
        }
    }

    public void getDetectionConfig(DetectionContext context, IPrepareDetectionCallback callback) {

        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // This uses the older IPrepareDetectionCallback type, unlike getDetectionConfig2.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("getDetectionConfig", DetectionContext.class, IPrepareDetectionCallback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "getDetectionConfig throw exception and exception is: " + e.toString());
        }
    }

    public void upgradeFirmware(BlueObdInfo info, UpgradeInfo upgradeInfo, IUpgradeFirmwareCallback callback) {

        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // The two upgradeFirmware overloads reach different target overloads, picked by the
            // parameter classes given to getDeclaredMethod; this one passes device and upgrade
            // info.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("upgradeFirmware", BlueObdInfo.class, UpgradeInfo.class, IUpgradeFirmwareCallback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, info, upgradeInfo, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "upgradeFirmware throw exception and exception is: " + e.toString());
        }
    }

    public void upgradeFirmware(DetectionContext context, IUpgradeFirmwareCallback callback) {

        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // This overload passes a DetectionContext instead of device and upgrade info.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("upgradeFirmware", DetectionContext.class, IUpgradeFirmwareCallback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "upgradeFirmware throw exception and exception is: " + e.toString());
        }
    }

    public void upgradeFirmwareManual(BlueObdInfo blueDevice, IUpgradeFirmwareCallback callback) {

        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // Lookup by BlueObdInfo and IUpgradeFirmwareCallback; the result reaches the caller
            // only through the callback.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("upgradeFirmwareManual", BlueObdInfo.class, IUpgradeFirmwareCallback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, blueDevice, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "getDetectionConfig throw exception and exception is: " + e.toString());
        }
    }

    //手动检查升级
    public void checkFirmwareUpgradeManual(BlueObdInfo obdDevice, ICheckFirmwareUpgradeCallback callback) {

        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // The check result arrives only through ICheckFirmwareUpgradeCallback; nothing is
            // returned here.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("checkFirmwareUpgradeManual", BlueObdInfo.class, ICheckFirmwareUpgradeCallback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, obdDevice, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "checkFirmwareUpgradeManual throw exception and exception is: " + e.toString());
        }
    }

    public void upgradeApp(UpgradeInfo upgradeInfo, String path, IUpgradeAppCallback callback) {

        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // The UpgradeInfo and the path string are forwarded together with the callback, in
            // that order.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("upgradeApp", UpgradeInfo.class, String.class, IUpgradeAppCallback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, upgradeInfo, path, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "upgradeApp throw exception and exception is: " + e.toString());
        }
    }

    public void stopAppUpgrade() {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // A no-argument call; failures are both printed and logged through Logger.
            Method stopAppUpgrade = mDetectionFlow.getClass().getDeclaredMethod("stopAppUpgrade");
            stopAppUpgrade.setAccessible(true);
            stopAppUpgrade.invoke(mDetectionFlow);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "stop app upgrade throw exception :" + e.toString());
        }
    }

    public void getBrandList(IGetBrandListCallback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // Only the callback is passed. Failures are printed but not logged through Logger.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("getBrandList", IGetBrandListCallback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void readDtcConfig(DetectionContext context, IReadDtcConfigCallback callback) {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // Lookup by DetectionContext and IReadDtcConfigCallback; the callback carries the
            // result.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("readDtcConfig", DetectionContext.class, IReadDtcConfigCallback.class);
            method.setAccessible(true);
            method.invoke(mDetectionFlow, context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "eraseAllDtcFault throw exception and exception is: " + e.toString());
        }
    }

    public void stopReadDtcConfig() {
        try {
            if (mDetectionFlow == null) {
                initDetectionFlow();
            }
            // A no-argument call on the same flow object that readDtcConfig used, since both read
            // the shared field.
            Method method = mDetectionFlow.getClass().getDeclaredMethod("stopReadDtcConfig");
            method.setAccessible(true);
            method.invoke(mDetectionFlow);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "stopReadDtcConfig throw exception and exception is: " + e.toString());
        }
    }

    /**
     * Exceptions are declared rather than caught, so each caller's try block handles them. Each
     * call builds a fresh flow object, but callers only call it while the field is null.
     */
    private void initDetectionFlow() throws Exception {
        Class<?> detectionFlowClz = Class.forName("sdk.core.detection.flow.DetectionFlow");
        // getDeclaredConstructor with setAccessible reaches the Context constructor even if it is
        // not public.
        Constructor<?> constructor = detectionFlowClz.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        // The field is set only after the constructor returns normally, so a failed construction
        // leaves it null and the next call tries again.
        mDetectionFlow = constructor.newInstance(mContext);
    }
}
