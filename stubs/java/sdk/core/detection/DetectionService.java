// Stands in for the OBD dongle and the vendor's SDK core, which cannot be had here: the detection
// service SdkWrapper reaches by reflection, working on a simulated dongle and car.
package sdk.core.detection;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import sdk.lib.callback.IContinueDetectionCallback;
import sdk.lib.callback.IEraseAllDtcCallback;
import sdk.lib.callback.IInitDetectionEnvCallback;
import sdk.lib.callback.IStartDetectionCallback;
import sdk.lib.callback.IStopDetectionCallback;
import sdk.lib.constants.HintConstant;
import sdk.lib.exception.PreDetectionException;
import sdk.lib.module.BlueObdInfo;
import sdk.lib.module.CarType;
import sdk.lib.module.CarTypeDetail;
import sdk.lib.module.DetectionConfig;
import sdk.lib.module.DetectionContext;
import sdk.lib.module.DetectionProgress;
import sdk.lib.module.DetectionResult;
import sdk.lib.module.DtcEraseProgress;
import sdk.lib.module.EventData;
import sdk.lib.module.InitEnvProgress;
import sdk.lib.module.ReportData;
import sdk.lib.module.UpgradeInfo;
import sdk.lib.utils.Logger;

import static sdk.core.detection.SimulatedDongle.GSON;
import static sdk.core.detection.SimulatedDongle.arr;
import static sdk.core.detection.SimulatedDongle.isEmpty;
import static sdk.core.detection.SimulatedDongle.post;
import static sdk.core.detection.SimulatedDongle.sleep;
import static sdk.core.detection.SimulatedDongle.str;

/**
 * Process-wide singleton. Work runs on one worker thread and every callback is posted to the main
 * looper. The DetectionContext passed in is changed in place and handed back, never copied. What
 * the car answers comes from vehicles.json for its VIN; each module read takes STEP_MS.
 */
public class DetectionService {
    private static final String TAG = "DetectionService";
    private static final long STEP_MS = 120;
    private static final float LOW_VOLTAGE = 11.5f;
    /**
     * Capabilities the simulated car answers. BMS, O2 and ECU are skipped: the progress screens
     * have no row for them.
     */
    private static final List<String> SUPPORTED = Arrays.asList("SRS", "DIAG", "VIN", "ODO");
    // report ids handed out when no backend is configured
    private static final AtomicInteger sLocalId = new AtomicInteger(1000);
    private static DetectionService sInstance;

    private final Context mContext;
    /**
     * Guards the running detection's state below. stop, resume and exit only set it and wake the
     * worker, so they never queue behind a run.
     */
    private final Object mLock = new Object();
    private DetectionContext mRunning;
    private boolean mPaused;
    private boolean mStopRequested;
    private IStopDetectionCallback mStopCallback;
    private IContinueDetectionCallback mResumeCallback;

    private DetectionService(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DetectionService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DetectionService(context);
        }
        return sInstance;
    }

    /**
     * The only caller passes an app id and secret in ip and port and the dongle's PN in
     * offLineCiphers; there is no token.
     */
    public void initEnv(boolean isOnline, String ip, String port, String offLineCiphers, String path) {
        SimulatedDongle.setEnv(isOnline, null, null, offLineCiphers);
    }

    /**
     * The app passes the access token in ip, the site in port and the bound dongle's PN in path. A
     * null token (logout) or an empty PN (unbind) clears them.
     */
    public void initEnvByToken(boolean isOnline, String ip, String port, String path) {
        SimulatedDongle.setEnv(isOnline, ip, port, path);
    }

    /**
     * Connects the dongle, checks its firmware, reads voltage and VIN and looks up the car type,
     * reporting to the init screen's four rows. A failure carries the HintConstant text the app
     * branches on.
     */
    public void initDetectionEnv(final DetectionContext context, final IInitDetectionEnvCallback callback) {
        SimulatedDongle.SERVICE_WORKER.execute(() -> {
            try {
                prepare(context, callback);
                post(() -> callback.notifyPrepareDetectionCompleted(context));
            } catch (RuntimeException e) {
                Logger.error(TAG, "init detection env: " + e.getMessage());
                post(() -> callback.notifyPrepareDetectionException(e));
            }
        });
    }

    private void prepare(DetectionContext context, IInitDetectionEnvCallback callback) {
        SimulatedDongle.sCurrent = context;
        step(callback, InitEnvProgress.SCANNING_BLUETOOTH, false, "正在搜索蓝牙设备", null);
        String pn = !isEmpty(context.getObdPN()) ? context.getObdPN().trim() : SimulatedDongle.sPn;
        if (isEmpty(pn)) {
            throw new PreDetectionException(HintConstant.BLUETOOTH_DEVICE_NOTFOUND);
        }
        JsonElement record = null;
        try {
            record = SimulatedDongle.call("GET", "/api/v1/obd/info", null);
            // The core looks only for the dongle bound to the signed-in user: when the backend
            // binds none, or another one, this one is not found.
            if (SimulatedDongle.apiUrl() != null && !(record != null && record.isJsonObject() && pn.equalsIgnoreCase(str(record, "pn", "")))) {
                throw new PreDetectionException(HintConstant.BLUETOOTH_DEVICE_NOTFOUND);
            }
        } catch (IOException e) {
            Logger.error(TAG, "obd info: " + e);
        }
        record = record != null && record.isJsonObject() && pn.equalsIgnoreCase(str(record, "pn", pn)) ? record : null;
        step(callback, InitEnvProgress.CONNECTING_BLUETOOTH, false, "正在连接蓝牙设备", null);
        // The car on the port; one the data file does not know still powers the dongle (a nominal
        // 12 V) but answers no VIN request. A car with connectFailures n loses the first n
        // connections (a loose port), counted on the dongle.
        JsonObject car = SimulatedDongle.findVehicle(context.getCarNumber(), context.getInputVin());
        if (car != null && car.has("connectFailures")) {
            String key = "connectFailures." + str(car, "vin", "");
            int failed = Integer.parseInt(SimulatedDongle.state(mContext).getProperty(key, "0"));
            if (failed < car.get("connectFailures").getAsInt()) {
                SimulatedDongle.saveState(mContext, key, String.valueOf(failed + 1));
                throw new PreDetectionException(HintConstant.DEVICE_CONNECT_FAILED);
            }
        }
        if (context.getBlueObdInfo() == null) {
            context.setBlueObdInfo(record != null ? GSON.fromJson(record, BlueObdInfo.class) : new BlueObdInfo(null));
        }
        BlueObdInfo info = context.getBlueObdInfo();
        info.setPn(pn);
        if (isEmpty(info.getMac())) {
            info.setMac(String.format(Locale.ROOT, "00:1B:%08X", pn.hashCode()).replaceAll("(\\w\\w)(?=\\w)", "$1:"));
        }
        context.setObdPN(pn);
        context.setObdMac(info.getMac());
        step(callback, InitEnvProgress.CONNECTING_BLUETOOTH, true, "蓝牙连接成功", null);

        step(callback, InitEnvProgress.GETTING_VERSION, false, "正在读取固件版本", null);
        String version = SimulatedDongle.firmware(mContext, pn, str(record, "version", null));
        info.setVersion(version);
        context.setFirmwareVersion(version);
        step(callback, InitEnvProgress.CHECKING_UPGRADE, false, "正在检查固件更新", null);
        UpgradeInfo newest;
        try {
            newest = SimulatedDongle.newestFirmware();
        } catch (IOException e) {
            throw new PreDetectionException(HintConstant.NETWORK_INTERRUPT);
        }
        context.setUpgradeInfo(null);
        if (newest != null && SimulatedDongle.compareVersions(version, newest.getVersionName()) < 0) {
            // the app upgrades straight away with the context's blueObdInfo and upgradeInfo
            newest.setFirmwareVersion(version);
            newest.setUpdateState(UpgradeInfo.UPDATE_STATE_YES);
            context.setUpgradeInfo(newest);
            throw new PreDetectionException(HintConstant.NEED_UPGRADE_VERSION_OLD);
        }
        step(callback, InitEnvProgress.GETTING_VERSION, true, "最新固件版本", null);

        step(callback, InitEnvProgress.GETTING_VOLTAGE, false, "正在读取电瓶电压", null);
        float voltage = car != null && car.has("voltage") ? car.get("voltage").getAsFloat() : 12.0f;
        context.setVoltage(voltage);
        context.setCondition(voltage >= 13.2f ? DetectionContext.DetectionCondition.START_UP : DetectionContext.DetectionCondition.POWER_ON);
        boolean low = voltage < LOW_VOLTAGE;
        step(callback, InitEnvProgress.GETTING_VOLTAGE, true, low ? "电瓶电压偏低" : "电瓶电压正常",
                low ? "电瓶电压低于" + LOW_VOLTAGE + "V，建议启动发动机或接入充电设备后再检测" : null);

        step(callback, InitEnvProgress.GETTING_VIN, false, "正在读取车架号", null);
        String reported = str(car, "reportedVin", str(car, "vin", ""));
        String vin = (!isEmpty(reported) ? reported : context.getInputVin() == null ? "" : context.getInputVin()).trim().toUpperCase(Locale.ROOT);
        context.setReadVinFailed(vin.isEmpty());
        if (vin.isEmpty()) {
            throw new PreDetectionException(HintConstant.READ_VIN_FAILED);
        }
        if (!SimulatedDongle.isValidVin(vin)) {
            throw new PreDetectionException(HintConstant.VIN_INVALID);
        }
        step(callback, InitEnvProgress.GETTING_CAR_TYPE, false, "正在获取车型信息", null);
        JsonObject vehicle = SimulatedDongle.findVehicle(vin);
        if (vehicle == null || !vehicle.has("carType")) {
            throw new PreDetectionException(HintConstant.NOT_SUPPORT_CAR);
        }
        CarType carType = GSON.fromJson(vehicle.get("carType"), CarType.class);
        carType.setVin(vin);
        carType.setVinData(vin);
        carType.setInputVin(context.getInputVin() == null ? "" : context.getInputVin());
        context.setVin(vin);
        context.setVinData(vin);
        context.setCarType(carType);
        context.setSrsPn(carType.getSRSID());
        if (isEmpty(context.getBrand())) {
            context.setBrand(carType.getBrand());
        }
        step(callback, InitEnvProgress.GETTING_CAR_TYPE, true, "车型信息获取成功", null);
    }

    private static void step(IInitDetectionEnvCallback callback, InitEnvProgress progress, boolean finished, String text, String extText) {
        post(() -> callback.notifyDisplayProgress(progress, finished, text, extText));
        sleep(STEP_MS);
    }

    /**
     * Runs the asked capabilities (the DetectionConfig's list, else the context's) one after the
     * other, each reporting DetectionProgress 0..100 and filling the context's DetectionResult as
     * it reads. At the end the report is registered and the context has id, reportGuid and
     * duration (milliseconds; the backend gets seconds).
     */
    public void startDetection(final DetectionContext context, final IStartDetectionCallback callback) {
        String asked = context.getDetectionConfig() != null ? context.getDetectionConfig().getDetectionCapability() : null;
        asked = !isEmpty(asked) ? asked : !isEmpty(context.getDetectionCapability()) ? context.getDetectionCapability() : DetectionConfig.FULL_CAPABILITY;
        final List<String> caps = new ArrayList<>();
        for (String cap : asked.toUpperCase(Locale.ROOT).split(",")) {
            if (SUPPORTED.contains(cap.trim()) && !caps.contains(cap.trim())) {
                caps.add(cap.trim());
            }
        }
        // the progress screens read context.detectionProgress from their first second on
        DetectionProgress first = new DetectionProgress(Math.max(1, caps.size()), 1, true, true);
        first.setCurrentCapability(caps.isEmpty() ? null : caps.get(0));
        context.setDetectionProgress(first);
        synchronized (mLock) {
            mRunning = context;
            mPaused = false;
            mStopRequested = false;
            mStopCallback = null;
            mResumeCallback = null;
        }
        SimulatedDongle.SERVICE_WORKER.execute(() -> runDetection(context, callback, caps));
    }

    private void runDetection(DetectionContext context, IStartDetectionCallback callback, List<String> caps) {
        long start = System.currentTimeMillis();
        JsonObject vehicle = SimulatedDongle.findVehicle(context.getVin());
        if (context.getDetectionResult() == null) {
            context.setDetectionResult(new DetectionResult());
        }
        context.setReportGuid(UUID.randomUUID().toString().replace("-", ""));
        if (isEmpty(context.getDetectionCapability())) {
            context.setDetectionCapability(String.join(",", caps));
        }
        boolean srs = context.getCarType() == null || context.getCarType().isSupportSRS();
        boolean diag = context.getCarType() == null || context.getCarType().isSupportDiag();
        boolean outage = vehicle != null && vehicle.has("commOutage") && vehicle.get("commOutage").getAsBoolean();
        boolean stopped = false;
        int done = 0;
        outer:
        for (int t = 0; t < caps.size() && vehicle != null; t++, done++) {
            String cap = caps.get(t);
            JsonArray entries = entries(cap, vehicle, context.getVin());
            // SRS reads the airbag module first, then one record per step
            int n = "SRS".equals(cap) ? entries.size() + 1 : Math.max(1, entries.size());
            progress(context, callback, caps.size(), t, cap, n, 0, stepName(cap, entries, 1), srs, diag);
            for (int i = 1; i <= n; i++) {
                sleep(STEP_MS);
                // the car drops the link once, halfway through the first capability
                if (outage && t == 0 && i == (n + 1) / 2) {
                    outage = false;
                    if (!waitOutOutage(context, callback, stepName(cap, entries, i))) {
                        stopped = true;
                        break outer;
                    }
                }
                synchronized (mLock) {
                    if (mStopRequested) {
                        stopped = true;
                        break outer;
                    }
                }
                apply(context.getDetectionResult(), cap, entries, i);
                progress(context, callback, caps.size(), t, cap, n, i, stepName(cap, entries, i), srs, diag);
            }
        }
        IStopDetectionCallback stopCallback;
        synchronized (mLock) {
            stopCallback = mStopCallback;
            mRunning = null;
            mStopRequested = false;
            mStopCallback = null;
        }
        Throwable failure = vehicle == null ? new PreDetectionException(HintConstant.NOT_SUPPORT_CAR) : null;
        if (vehicle != null) {
            if (stopped) {
                context.getDetectionProgress().updateState(DetectionProgress.STATE_END);
            }
            context.setDuration(System.currentTimeMillis() - start);
            List<EventData> events = context.getDetectionResult().getEventDataList();
            if (!events.isEmpty()) {
                // sorted newest first
                context.setCrashTime(events.get(0).getTime());
                context.setCrashMileage(parseInt(events.get(0).getMileage()));
            }
            try {
                register(context, caps, caps.isEmpty() ? 100 : (done * 100 + (stopped ? context.getProgress() : 0)) / caps.size(), start);
            } catch (IOException | RuntimeException e) {
                Logger.error(TAG, "register report: " + e);
                failure = new PreDetectionException(HintConstant.NETWORK_INTERRUPT);
            }
        }
        if (stopCallback != null) {
            post(stopCallback::notifyStopDetectionCompleted);
        }
        final Throwable error = failure;
        post(() -> {
            if (error == null) {
                callback.notifyDetectionCompleted();
            } else {
                callback.notifyDetectionException(error);
            }
        });
    }

    /**
     * What the car answers for one capability, as ReportData.DtcInfo JSON (EventData for SRS).
     * Fault codes cleared earlier stay cleared.
     */
    private JsonArray entries(String cap, JsonObject vehicle, String vin) {
        if ("SRS".equals(cap)) {
            return arr(vehicle, "events");
        }
        JsonArray out = new JsonArray();
        List<String> cleared = SimulatedDongle.clearedCodes(mContext, vin);
        JsonArray source = arr(vehicle, "ODO".equals(cap) ? "mileage" : "systems");
        for (int j = 0; j < source.size(); j++) {
            JsonObject item = source.get(j).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("name", str(item, "ODO".equals(cap) ? "module" : "name", ""));
            info.addProperty("systemName", str(item, "systemName", ""));
            info.addProperty("pn", str(item, "pn", ""));
            info.addProperty("index", j);
            if ("DIAG".equals(cap)) {
                JsonArray dtc = new JsonArray();
                for (JsonElement f : arr(item, "faults")) {
                    if (!cleared.contains(str(f, "code", ""))) {
                        JsonObject d = f.getAsJsonObject().deepCopy();
                        d.remove("clearable");
                        dtc.add(d);
                    }
                }
                info.add("dtc", dtc);
            } else if ("VIN".equals(cap) && item.has("vin")) {
                info.add("config", GSON.toJsonTree(new JsonObject[]{item("车架号", str(item, "vin", ""), "", "VIN")}));
            } else if ("ODO".equals(cap)) {
                info.add("live", GSON.toJsonTree(new JsonObject[]{item("行驶里程", str(item, "value", "0"), "km", "ODO")}));
            } else {
                continue;
            }
            out.add(info);
        }
        return out;
    }

    private static JsonObject item(String name, String value, String unit, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        o.addProperty("unit", unit);
        o.addProperty("type", type);
        return o;
    }

    private static String stepName(String cap, JsonArray entries, int i) {
        if ("SRS".equals(cap)) {
            return i <= 1 ? "安全气囊控制模块" : str(entries.get(i - 2), "eventName", "碰撞事件");
        }
        return entries.size() == 0 ? "扫描控制模块" : str(entries.get(Math.min(i, entries.size()) - 1), "name", "");
    }

    /**
     * Puts the first i steps' answers into the result. Each update replaces that capability's
     * lists and counts, so the counts grow as the run goes on.
     */
    private static void apply(DetectionResult result, String cap, JsonArray entries, int i) {
        JsonArray part = new JsonArray();
        for (int k = 0; k < ("SRS".equals(cap) ? i - 1 : Math.min(i, entries.size())); k++) {
            part.add(entries.get(k));
        }
        if ("SRS".equals(cap)) {
            result.updateSrsResult(null, GSON.toJson(part));
        } else {
            JsonObject data = new JsonObject();
            data.add("dtcInfo", part);
            result.updateDiagResult(cap, GSON.toJson(data));
        }
    }

    private static void progress(DetectionContext context, IStartDetectionCallback callback, int taskCount, int task,
                                 String cap, int max, int index, String name, boolean srs, boolean diag) {
        // a new object per update, so each callback sees the values of its own moment
        final DetectionProgress p = new DetectionProgress(taskCount, max, srs, diag);
        p.setCurrentCapability(cap);
        p.updateState(task == taskCount - 1 && index == max ? DetectionProgress.STATE_DONE
                : "SRS".equals(cap) ? DetectionProgress.STATE_SRS : DetectionProgress.STATE_DIAG);
        p.setDiagIndex(index);
        p.setDiagName(name);
        p.setMessage(name);
        p.setSeq(task * 1000 + index);
        if (!"SRS".equals(cap)) {
            // what this capability has read so far, as the result screens take it
            ReportData data = new ReportData();
            data.setDtcInfo(listOf(context.getDetectionResult(), cap));
            p.setCurReportData(data);
        }
        p.updateProgress(task, false, max, index);
        context.setDetectionProgress(p);
        post(() -> callback.notifyDetectionProgress(p));
    }

    /**
     * Reports the outage and waits for resumeDetection (true) or stop/exit (false).
     */
    private boolean waitOutOutage(DetectionContext context, IStartDetectionCallback callback, String ecuName) {
        int state = context.getDetectionProgress().getState();
        context.getDetectionProgress().updateState(DetectionProgress.STATE_PAUSE);
        post(() -> callback.notifyCommunicationOutage(new PreDetectionException(HintConstant.BLUETOOTH_INTERRUPT)));
        IContinueDetectionCallback resume;
        synchronized (mLock) {
            mPaused = true;
            while (mResumeCallback == null && !mStopRequested) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    mStopRequested = true;
                }
            }
            mPaused = false;
            resume = mStopRequested ? null : mResumeCallback;
            mResumeCallback = null;
        }
        if (resume != null) {
            post(() -> resume.notifyContinueDetectionProgress("正在重新连接蓝牙设备"));
            sleep(STEP_MS * 2);
            post(() -> resume.notifyContinueDetectionProgress(ecuName));
            sleep(STEP_MS);
            context.getDetectionProgress().updateState(state);
            post(resume::notifyContinueDetectionCompleted);
        }
        return resume != null;
    }

    private static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * POST /api/v1/car/report with a ReportInfo-shaped body (vin is the CarTypeDetail object,
     * carVin the VIN); the reply's data.id becomes the context's id, a local one without backend.
     */
    private void register(DetectionContext context, List<String> caps, int percent, long start) throws IOException {
        DetectionResult result = context.getDetectionResult();
        CarType carType = context.getCarType() != null ? context.getCarType() : new CarType();
        JsonObject data = new JsonObject();
        data.add("dtcInfo", GSON.toJsonTree(listOf(result, "DIAG")));
        data.add("staticInfo", GSON.toJsonTree(result.getStaticInfoList()));
        data.add("dynamicInfo", GSON.toJsonTree(result.getDynamicInfoList()));
        data.add("vinInfo", GSON.toJsonTree(listOf(result, "VIN")));
        data.add("odoInfo", GSON.toJsonTree(listOf(result, "ODO")));
        JsonObject vin = GSON.toJsonTree(carType.getDetail() != null ? carType.getDetail() : new CarTypeDetail()).getAsJsonObject();
        if (!vin.has("brandName")) {
            vin.addProperty("brandName", carType.getBrand());
            vin.addProperty("vehicleName", carType.getVehicleName());
            vin.addProperty("marketDate", carType.getMarketTime());
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long seconds = Math.max(1, (context.getDuration() + 999) / 1000);
        Object[] fields = {"reportGuid", context.getReportGuid(), "carTypeID", carType.getId(), "carNumber", context.getCarNumber(),
                "brand", context.getBrand(), "vehicleName", carType.getVehicleName(), "carVin", context.getVin(),
                "inputVin", context.getInputVin() == null ? "" : context.getInputVin(), "vin", vin, "obdPN", context.getObdPN(),
                "status", 1, "capability", String.join(",", caps), "detectionCapability", context.getDetectionCapability(),
                "linkedFlag", context.getLinkedFlag(), "createTime", format.format(new Date(start)), "reportEndTime", format.format(new Date()),
                "reportElapse", seconds, "duration", seconds, "reportProgress", percent,
                "location", context.getLocation() == null ? "" : context.getLocation(), "isThird", context.getIsThird(),
                "detectionType", context.getDetectionType(), "condition", context.getCondition(), "voltage", context.getVoltage(),
                "conclusion", conclusion(context, caps), "data", GSON.toJson(data), "eventData", result.getEventDataList(),
                "caseID", context.getCaseID(), "devtop", context.getDevtop()};
        JsonObject body = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.add((String) fields[i], GSON.toJsonTree(fields[i + 1]));
        }
        JsonElement reply = SimulatedDongle.call("POST", "/api/v1/car/report", body);
        int id = reply != null && reply.isJsonObject() && reply.getAsJsonObject().has("id") ? reply.getAsJsonObject().get("id").getAsInt() : 0;
        context.setId(id > 0 ? id : sLocalId.incrementAndGet());
    }

    private static List<ReportData.DtcInfo> listOf(DetectionResult result, String cap) {
        List<ReportData.DtcInfo> list = result.getDataMap().get(cap);
        return list != null ? list : new ArrayList<>();
    }

    /**
     * One finding per capability run: faults, events, module VINs unlike the car's, and how far the
     * modules' odometers disagree (over 1000 km is taken as tampering).
     */
    private static String conclusion(DetectionContext context, List<String> caps) {
        DetectionResult result = context.getDetectionResult();
        List<String> lines = new ArrayList<>();
        for (String cap : caps) {
            int differ = 0;
            int min = Integer.MAX_VALUE;
            int max = 0;
            for (ReportData.DtcInfo info : listOf(result, cap)) {
                for (ReportData.Item item : "VIN".equals(cap) ? info.getConfig() : "ODO".equals(cap) ? info.getLive() : new ArrayList<ReportData.Item>()) {
                    differ += item.getValue().equalsIgnoreCase(context.getVin()) ? 0 : 1;
                    min = Math.min(min, parseInt(item.getValue()));
                    max = Math.max(max, parseInt(item.getValue()));
                }
            }
            lines.add("SRS".equals(cap) ? "碰撞事件" + result.getEventDataCount() + "个"
                    : "DIAG".equals(cap) ? "电控" + result.getDtcCount() + "个，故障" + result.getDtcFaultCount() + "个"
                    : "VIN".equals(cap) ? (differ == 0 ? "车架号一致" : differ + "个模块车架号与整车不一致")
                    : max == 0 ? "未读取到里程" : max - min > 1000 ? "里程异常，模块间相差" + (max - min) + "公里" : "里程正常，" + max + "公里");
        }
        return String.join("；", lines);
    }

    /**
     * Ends a run with what was read so far: notifyStopDetectionCompleted, then the run's own
     * notifyDetectionCompleted. Without a run only the stop is confirmed.
     */
    public void stopDetection(DetectionContext context, IStopDetectionCallback callback) {
        synchronized (mLock) {
            if (mRunning != null) {
                mStopRequested = true;
                mStopCallback = callback;
                mLock.notifyAll();
                return;
            }
        }
        post(callback::notifyStopDetectionCompleted);
    }

    /**
     * Continues a run paused by a communication outage: progress texts while the link comes back,
     * notifyContinueDetectionCompleted, and the run goes on reporting to its own callback.
     */
    public void resumeDetection(DetectionContext context, IContinueDetectionCallback callback) {
        synchronized (mLock) {
            if (mRunning != null && mPaused) {
                mResumeCallback = callback;
                mLock.notifyAll();
                return;
            }
        }
        post(callback::notifyContinueDetectionCompleted);
    }

    /**
     * Leaves the detection session; a run still going on ends as if stopped.
     */
    public boolean exitDetection(DetectionContext context) {
        synchronized (mLock) {
            mStopRequested = mRunning != null;
            mLock.notifyAll();
        }
        return true;
    }

    public void eraseAllDtcFault(DetectionContext context, IEraseAllDtcCallback callback) {
        SimulatedDongle.SERVICE_WORKER.execute(() -> erase(context, callback, -1));
    }

    /**
     * Clears one module's faults: status is its DtcInfo index; command is not used.
     */
    public void eraseOneDtcFault(DetectionContext context, int status, boolean command, IEraseAllDtcCallback callback) {
        SimulatedDongle.SERVICE_WORKER.execute(() -> erase(context, callback, status));
    }

    /**
     * Clears, module by module, the faults the last DIAG read found. One marked "clearable": false
     * in the data file stays (erase false). Sets dtcFaultClearSuccessCount and the DIAG list's
     * erase flags; cleared codes stay away on later reads.
     */
    private void erase(DetectionContext context, IEraseAllDtcCallback callback, int onlyIndex) {
        try {
            DetectionResult result = context.getDetectionResult();
            JsonObject vehicle = SimulatedDongle.findVehicle(context.getVin());
            JsonArray all = GSON.toJsonTree(listOf(result, "DIAG")).getAsJsonArray();
            JsonArray targets = new JsonArray();
            for (JsonElement info : all) {
                if (arr(info.getAsJsonObject(), "dtc").size() > 0 && (onlyIndex < 0 || str(info, "index", "").equals(String.valueOf(onlyIndex)))) {
                    targets.add(info);
                }
            }
            List<String> cleared = SimulatedDongle.clearedCodes(mContext, context.getVin());
            for (int k = 0; k <= targets.size(); k++) {
                DtcEraseProgress p = new DtcEraseProgress();
                p.setMax(targets.size());
                p.setIndex(k);
                p.setProgress(targets.size() == 0 ? 100 : k * 100 / targets.size());
                if (k < targets.size()) {
                    p.setCurDiagIndex(Integer.parseInt(str(targets.get(k), "index", "0")));
                    p.setCurDiagName(str(targets.get(k), "name", ""));
                }
                post(() -> callback.notifyEraseProgress(p));
                if (k < targets.size()) {
                    sleep(STEP_MS * 2);
                    for (JsonElement d : arr(targets.get(k).getAsJsonObject(), "dtc")) {
                        boolean ok = clearable(vehicle, str(targets.get(k), "name", ""), str(d, "code", ""));
                        d.getAsJsonObject().addProperty("erase", ok);
                        if (ok) {
                            cleared.add(str(d, "code", ""));
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("dtcInfo", targets);
            result.updateDtcFaultCount(GSON.toJson(data));
            data.add("dtcInfo", all);
            result.updateDiagResult("DIAG", GSON.toJson(data));
            SimulatedDongle.saveState(mContext, "cleared." + context.getVin(), String.join(",", cleared));
            post(callback::notifyEraseCompleted);
        } catch (RuntimeException e) {
            Logger.error(TAG, "erase dtc: " + e);
            post(() -> callback.notifyEraseException(e));
        }
    }

    private static boolean clearable(JsonObject vehicle, String systemName, String code) {
        for (JsonElement s : arr(vehicle, "systems")) {
            for (JsonElement f : str(s, "name", "").equals(systemName) ? arr(s.getAsJsonObject(), "faults") : new JsonArray()) {
                if (code.equals(str(f, "code", ""))) {
                    return !f.getAsJsonObject().has("clearable") || f.getAsJsonObject().get("clearable").getAsBoolean();
                }
            }
        }
        return true;
    }
}
