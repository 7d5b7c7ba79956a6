/*
 * Connects JavaScript calls from a web view to a vehicle-detection SDK wrapper. Each jsmethod_
 * reads a JSON "content" string from its module context and calls the shared SdkWrapper. It
 * answers through moduleContext.success, errors included, with a JSON object whose "type" is
 * "result", "progress" or "exception" and whose "content" carries the payload. init should run
 * first, because it sets the release and debug flags that later steer logo URL building and
 * logging. One DetectionContext is built by initDetectionEnv and kept across calls. startDetection
 * changes it, stopDetection, eraseAllDtcFault and upgradeFirmware read it, and it is cleared when
 * detection completes or fails.
 */
package sdk.wrapper;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.lib.callback.IEraseAllDtcCallback;
import sdk.lib.callback.IGetBrandListCallback;
import sdk.lib.callback.IInitDetectionEnvCallback;
import sdk.lib.callback.IStartDetectionCallback;
import sdk.lib.callback.IStopDetectionCallback;
import sdk.lib.callback.IUpgradeFirmwareCallback;
import sdk.lib.module.CarTypeDetail;
import sdk.lib.module.DetectionConfig;
import sdk.lib.module.DetectionContext;
import sdk.lib.module.DetectionProgress;
import sdk.lib.module.DtcEraseProgress;
import sdk.lib.module.EventData;
import sdk.lib.module.InitEnvProgress;
import sdk.lib.module.ReportData;
import sdk.lib.module.UpgradeProgress;

public class CarDetectionInterface extends UZModule {
    private static final String TAG = CarDetectionInterface.class.getSimpleName();

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Fetched once in the constructor; every jsmethod_ goes through this shared instance.
     */
    private final SdkWrapper mSdkWrapper;
    /**
     * Detection state shared by all calls: null until the first initDetectionEnv, set back to null
     * when startDetection reports completion or an exception, and checked for null only by
     * stopDetection.
     */
    private DetectionContext mDetectionContext;
    /**
     * Last DTC entry seen during startDetection progress, used so each new entry goes to
     * JavaScript once; cleared together with mDetectionContext when detection ends.
     */
    private ReportData.DtcInfo mLastDtcInfo = null;
    /**
     * Starts true, so logging stays on until init reads the caller's debug flag.
     */
    private boolean mDebug = true;
    /**
     * Chooses the release or the test host for logo URLs; false until init sets it from the
     * request.
     */
    private boolean mReleaseEnv = false;
    

    /**
     * Gson target for the init request; Gson matches JSON keys to these field names, so renaming a
     * field silently drops that key.
     */
    static class InitBean {
        boolean release;
        String appId;
        String appSecret;
        String obdPn;
        boolean debug;
    }

    /**
     * One entry of the grouped brand list, serialised by Gson as {"brand": ..., "url": ...}.
     */
    static class BrandBean {
        String brand;
        String url;

        public BrandBean(String brand, String url) {
            this.brand = brand;
            this.url = url;
        }
    }

    public CarDetectionInterface(UZWebView webView) {
        super(webView);
        mDetectionContext = null;
        mSdkWrapper = SdkWrapper.getInstance(context());
    }

    /**
     * Initialises the SDK, then its environment. If initSDK fails, it replies "failed" and returns
     * before reading the request, so the release and debug flags keep their earlier values.
     */
    public void jsmethod_init(UZModuleContext moduleContext) {
        if (!mSdkWrapper.initSDK()) {
            try {
            	JSONObject ret = new JSONObject();
                ret.put("type", "result");
                ret.put("content", "failed");
                moduleContext.success(ret, false);
        	} catch (JSONException e) {
        		e.printStackTrace();
        	}
        	return;
        }
        String content = moduleContext.optString("content");
        // Flags are stored before initEnv runs, so later logo URLs and logging follow this request
        // even if the environment setup reports a problem elsewhere.
        InitBean initBean = mGson.fromJson(content, InitBean.class);
        mReleaseEnv = initBean.release;
        mDebug = initBean.debug;
        mSdkWrapper.initEnv(initBean.release, initBean.appId, initBean.appSecret, initBean.obdPn, "dna");
        try {
        	JSONObject ret = new JSONObject();
            ret.put("type", "result");
            ret.put("content", "success");
            moduleContext.success(ret, false);
        } catch (JSONException e) {
        	e.printStackTrace();
        }
    }

    /**
     * Replies only from the SDK callback, as the grouped JSON string built by sortBrandList on
     * success or as the exception message on failure.
     */
    public void jsmethod_getCarBrandList(final UZModuleContext moduleContext) {
        mSdkWrapper.getBrandList(new IGetBrandListCallback() {
            @Override
            public void notifyBrandListLoadCompleted(List<String> brandList) {
            	// sortBrandList also sorts the SDK's list in place before grouping it.
            	String content = sortBrandList(brandList);
            	try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "result");
                    ret.put("content", content);
                    if (mDebug) {
            	    	Log.d(TAG, "car brand list: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyBrandListLoadException(Throwable throwable) {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "exception");
                    ret.put("content", throwable.getMessage());
                    moduleContext.success(ret, false);
            	} catch (JSONException e) {
            		e.printStackTrace();
            	}
            }
        });
    }
    
    /**
     * Builds the logo URL at once with no SDK call. For brand "Audi" the content becomes the
     * chosen host plus "/images/car/Audi.png". The brand is inserted as given, without URL
     * encoding.
     */
    public void jsmethod_getBrandLogoUrl(UZModuleContext moduleContext) {
    	String brand = moduleContext.optString("content");
    	String url = new StringBuilder()
    			.append(mReleaseEnv ? "https://www.carbrand.example" : "https://test.carbrand.example")
    			.append("/images/car/")
    			.append(brand)
    			.append(".png")
    			.toString();
    	try {
    		JSONObject ret = new JSONObject();
            ret.put("type", "result");
            ret.put("content", url);
            moduleContext.success(ret, false);
            if (mDebug) {
    	    	Log.d(TAG, "brand log url: " + ret);
    	    }
        } catch (JSONException e) {
        	e.printStackTrace();
        }
    }

    public void jsmethod_initDetectionEnv(final UZModuleContext moduleContext) {
        String content = moduleContext.optString("content");
        // The request is always parsed, but whether it replaces the stored context depends on the
        // check below.
        final DetectionContext detectionContext = mGson.fromJson(content, DetectionContext.class);
        // Only the first request after a reset becomes the stored context. Later calls, such as a
        // retry after a failed VIN read, keep the stored object and copy single fields from the
        // new parse.
        if (mDetectionContext == null) {
            mDetectionContext = detectionContext;
        }
        // The read-VIN-failed flag is taken from the stored context, not from the new request.
        if (!mDetectionContext.isReadVinFailed()) {
            String detectionCapability = detectionContext.getDetectionCapability();
            String[] capabilities = detectionCapability.split(",");
            // Two or more comma-separated capabilities mark a linked run. "DIAG,SRS" splits into 2
            // entries and gives 1, while "DIAG" gives 0, as does an empty string, which splits
            // into one empty entry.
            int linkedFlag = capabilities.length > 1 ? 1 : 0;
            mDetectionContext.setLinkedFlag(linkedFlag);
            DetectionConfig detectionConfig = new DetectionConfig.Builder()
                    .setDetectionCapability(detectionCapability)
                    .setAutoEndAfterDiag(true)
                    .setNotCombineSrsAndDiag(true)
                    .setOfflineEdr(false)
                    .setReadDtcConfig(true)
                    .build();
            mDetectionContext.setDetectionConfig(detectionConfig);
        } else {
            // Retry path: only the VIN typed in by the user is taken from the new request, and the
            // existing detection config stays as it is.
            String vin = detectionContext.getInputVin();
            mDetectionContext.setInputVin(vin);
        }
        if (mDebug) {
	    	Log.d(TAG, "detection context: " + mDetectionContext.toString());
	    }
        mSdkWrapper.initDetectionEnv(mDetectionContext, new IInitDetectionEnvCallback() {
            @Override
            public void notifyDisplayProgress(InitEnvProgress initEnvProgress, boolean restart, String progressText, String extText) {
                try {
                	JSONObject param = new JSONObject();
                	param.put("progressText", progressText);
                	param.put("extText", extText);
                	JSONObject ret = new JSONObject();
                    ret.put("type", "progress");
                    ret.put("content", param);
                    if (mDebug) {
            	    	Log.d(TAG, "init detection env progress: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyPrepareDetectionException(Throwable throwable) {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "exception");
                    ret.put("content", throwable.getMessage());
                    if (mDebug) {
            	    	Log.d(TAG, "init detection env exception: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyPrepareDetectionCompleted(DetectionContext context) {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "result");
                    JSONObject param = new JSONObject();
                    param.put("brand", context.getBrand());
                    param.put("vin", context.getVin());
                    param.put("longitude", context.getLongitude());
                    param.put("latitude", context.getLatitude());
                    // A missing location is sent as an empty string so the key is always present.
                    param.put("location", context.getLocation() == null ? "" : context.getLocation());
                    if (context.getCarType().getDetail() != null) {
                        for (CarTypeDetail.CarTypeDetailBean detailBean : CarTypeDetail.loadCarTypeDetailBean(context.getCarType().getDetail())) {
                            param.put(detailBean.filedName, detailBean.value);
                        }
                    }
                    // Serialised with Gson and reparsed so carTable nests as a real JSON array,
                    // not as a quoted string. A car without a car table gets an empty array.
                    JSONArray carTable = context.getCarType().getCarTable() == null ? new JSONArray()
                            : new JSONArray(mGson.toJson(context.getCarType().getCarTable()));
                    param.put("carTable", carTable);
                    ret.put("content", param);
                    moduleContext.success(ret, false);
                    if (mDebug) {
            	    	Log.d(TAG, "init detection env result: " + ret);
            	    }
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }
        });
    }

    /**
     * An optional "devtop" value is copied into the stored context. Content that fails to parse is
     * only logged, and detection starts anyway with the context as it stands.
     */
    public void jsmethod_startDetection(final UZModuleContext moduleContext) {
        String content = moduleContext.optString("content");
        try {
        	JSONObject params = new JSONObject(content); 
            if (params.has("devtop")) {
            	mDetectionContext.setDevtop(params.getString("devtop"));
            }
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        mSdkWrapper.startDetection(mDetectionContext, new IStartDetectionCallback() {
            @Override
            public void notifyDetectionProgress(DetectionProgress detectionProgress) {
                // The entry list of the capability now running is looked up in the result's data
                // map, and only its last entry is considered for this event.
                String currentItem = detectionProgress.getCurrentCapability();
                List<ReportData.DtcInfo> curDtcInfoList = mDetectionContext.getDetectionResult().getDataMap().get(currentItem);
                // flag marks a DTC entry that has not been reported yet
                boolean flag = false;
                ReportData.DtcInfo dtcInfo = null;
                if (curDtcInfoList == null || curDtcInfoList.isEmpty()) {
                    flag = false;
                } else {
                    dtcInfo = curDtcInfoList.get(curDtcInfoList.size() - 1);
                    // An entry counts as new when nothing has been reported yet or its name
                    // differs from the last one. For three DIAG events whose lists hold [A], [A]
                    // and [A, B], A is reported on the first, nothing on the second and B on the
                    // third.
                    if (mLastDtcInfo != null && !mLastDtcInfo.getName().equals(dtcInfo.getName())) {
                        flag = true;
                        mLastDtcInfo = dtcInfo;
                    }
                    if (mLastDtcInfo == null) {
                        flag = true;
                        mLastDtcInfo = dtcInfo;
                    }
                }
                try {
                	JSONObject param = new JSONObject();
                    param.put("capability", currentItem);
                    // Overall progress comes from a static field on DetectionProgress, while the
                    // secondary value is this event's own progress.
                    param.put("progress", DetectionProgress.overallProgress);
                    param.put("secondaryProgress", detectionProgress.getProgress());
                    // SRS progress carries the event and dynamic-data lists as JSON arrays, or an
                    // empty string when a list is null or empty, and never a dtcInfo key.
                    // mLastDtcInfo is still updated above for SRS events.
                    if ("SRS".equals(currentItem)) {
                        List<EventData> eventDataList = mDetectionContext.getDetectionResult().getEventDataList();
                        if (eventDataList == null || eventDataList.isEmpty()) {
                            param.put("event_list", "");
                        } else {
                            JSONArray eventJsonArray = new JSONArray(mGson.toJson(eventDataList));
                            param.put("event_list", eventJsonArray);
                        }
                        List<ReportData.DynamicInfo> dynamicInfoList = mDetectionContext.getDetectionResult().getDynamicInfoList();
                        if (dynamicInfoList == null || dynamicInfoList.isEmpty()) {
                            param.put("dynamic_list", "");
                        } else {
                            JSONArray liveJsonArray = new JSONArray(mGson.toJson(dynamicInfoList));
                            param.put("dynamic_list", liveJsonArray);
                        }
                    } else {
                        // A new entry is sent whole for DIAG, for VIN only when it has config
                        // data, and for ODO only when it has live data; otherwise the value is an
                        // empty string. For any other capability name no dtcInfo key is added when
                        // the entry is new.
                        if (flag && dtcInfo != null) {
                            if ("DIAG".equals(currentItem)) {
                                JSONObject dtcInfoJson = new JSONObject(mGson.toJson(dtcInfo));
                                param.put("dtcInfo", dtcInfoJson);
                            } else if ("VIN".equals(currentItem)) {
                                if (dtcInfo.getConfig() == null || dtcInfo.getConfig().isEmpty()) {
                                    param.put("dtcInfo", "");
                                } else {
                                    JSONObject dtcInfoJson = new JSONObject(mGson.toJson(dtcInfo));
                                    param.put("dtcInfo", dtcInfoJson);
                                }
                            } else if ("ODO".equals(currentItem)) {
                                if (dtcInfo.getLive() == null || dtcInfo.getLive().isEmpty()) {
                                    param.put("dtcInfo", "");
                                } else {
                                    JSONObject dtcInfoJson = new JSONObject(mGson.toJson(dtcInfo));
                                    param.put("dtcInfo", dtcInfoJson);
                                }
                            }
                        } else {
                            param.put("dtcInfo", "");
                        }
                    }
                    JSONObject ret = new JSONObject();
                    ret.put("type", "progress");
                    ret.put("content", param);
                    if (mDebug) {
            	    	Log.d(TAG, "detection progress: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyCommunicationOutage(Throwable throwable) {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "exception");
                    ret.put("content", throwable.getMessage());
                    if (mDebug) {
            	    	Log.d(TAG, "detection communication outage: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyDetectionException(Throwable throwable) {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "exception");
                    ret.put("content", throwable.getMessage());
                    if (mDebug) {
            	    	Log.d(TAG, "detection exception: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
                // Clearing both fields means the next initDetectionEnv adopts a fresh context and
                // the next run reports its first DTC entry again.
                mLastDtcInfo = null;
                mDetectionContext = null;
            }

            @Override
            public void notifyDetectionCompleted() {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "result");
                    ret.put("content", "");
                    if (mDebug) {
            	    	Log.d(TAG, "detection result: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
                // Same reset as on exception, so stopDetection after completion takes its
                // null-context branch.
                mLastDtcInfo = null;
                mDetectionContext = null;
            }
        });
    }

    /**
     * Passes whatever context is stored at call time, which is null before the first
     * initDetectionEnv and after detection completes or fails.
     */
    public void jsmethod_eraseAllDtcFault(final UZModuleContext moduleContext) {
        mSdkWrapper.eraseAllDtcFault(mDetectionContext, new IEraseAllDtcCallback() {
            @Override
            public void notifyEraseProgress(DtcEraseProgress dtcEraseProgress) {
                try {
                	JSONObject param = new JSONObject();
                    param.put("progress", dtcEraseProgress.getProgress());
                    param.put("curDiagName", dtcEraseProgress.getCurDiagName());
                    JSONObject ret = new JSONObject();
                    ret.put("type", "progress");
                    ret.put("content", param);
                    if (mDebug) {
            	    	Log.d(TAG, "erase dtc fault progress: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyEraseException(Throwable throwable) {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "exception");
                    ret.put("content", throwable.getMessage());
                    if (mDebug) {
            	    	Log.d(TAG, "erase dtc fault exception: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyEraseCompleted() {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "result");
                    ret.put("content", "");
                    if (mDebug) {
            	    	Log.d(TAG, "erase dtc fault result: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }
        });
    }

    public void jsmethod_stopDetection(final UZModuleContext moduleContext) {
        // With no stored context the reply has type "result", not "exception", and carries an
        // explanatory message instead of an empty string.
        if (mDetectionContext == null) {
        	 try {
             	JSONObject ret = new JSONObject();
                 ret.put("type", "result");
                 ret.put("content", "detection context is null");
                 if (mDebug) {
         	    	Log.d(TAG, "stop detection result: " + ret);
         	    }
                 moduleContext.success(ret, false);
             } catch (JSONException e) {
             	e.printStackTrace();
             }
            return;
        }
        // Neither stop callback clears mDetectionContext; only startDetection's completion and
        // exception callbacks do.
        mSdkWrapper.stopDetection(mDetectionContext, new IStopDetectionCallback() {
            @Override
            public void notifyStopDetectionException(Throwable throwable) {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "exception");
                    ret.put("content", throwable.getMessage());
                    if (mDebug) {
            	    	Log.d(TAG, "stop detection exception: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyStopDetectionCompleted() {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "result");
                    ret.put("content", "");
                    if (mDebug) {
            	    	Log.d(TAG, "stop detection result: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }
        });
    }

    public void jsmethod_upgradeFirmware(final UZModuleContext moduleContext) {
        // Reads the OBD device info and the upgrade info from the stored context, so a context
        // from initDetectionEnv must be present when this is called.
        mSdkWrapper.upgradeFirmware(mDetectionContext.getBlueObdInfo(), mDetectionContext.getUpgradeInfo(), new IUpgradeFirmwareCallback() {
            @Override
            public void notifyUpgradeFirmwareProgress(UpgradeProgress upgradeProgress) {
                try {
                	JSONObject param = new JSONObject();
                    param.put("message", upgradeProgress.getMessage());
                    param.put("progress", upgradeProgress.getProgress());
                    JSONObject ret = new JSONObject();
                    ret.put("type", "progress");
                    ret.put("content", param);
                    if (mDebug) {
            	    	Log.d(TAG, "firmware upgrade progress: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyUpgradeFirmwareException(Throwable throwable) {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "exception");
                    ret.put("content", throwable.getMessage());
                    if (mDebug) {
            	    	Log.d(TAG, "firmware upgrade exception: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }

            @Override
            public void notifyUpgradeFirmwareCompleted() {
                try {
                	JSONObject ret = new JSONObject();
                    ret.put("type", "result");
                    ret.put("content", "");
                    if (mDebug) {
            	    	Log.d(TAG, "firmware upgrade result: " + ret);
            	    }
                    moduleContext.success(ret, false);
                } catch (JSONException e) {
                	e.printStackTrace();
                }
            }
        });
    }

    /**
     * Groups brands by the first letter of the pinyin of their first character and returns JSON
     * such as {"A":[{"brand":"奥迪","url":...}],"B":[...]}. TreeMap orders the group keys by natural
     * string order, so digits come before uppercase letters and uppercase before lowercase. Within
     * a group, brands keep the order of the case-insensitive sort, which ranks Chinese characters
     * by code point rather than by pinyin. An empty list gives "{}".
     */
    private String sortBrandList(List<String> brandList) {
        // The "?" is a placeholder that each brand replaces, so "Audi" gives the host followed by
        // "/images/car/Audi.png", the same form as jsmethod_getBrandLogoUrl builds.
        String brandUrlPrefix = new StringBuilder()
        		.append(mReleaseEnv ? "https://www.carbrand.example" : "https://test.carbrand.example")
        		.append("/images/car/?.png")
        		.toString();
        Collections.sort(brandList, String.CASE_INSENSITIVE_ORDER);
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Uppercase, toneless output, so the initial of a Chinese character is always an uppercase
        // letter, e.g. 奥 gives "AO", whose initial is "A".
        outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        Map<String, List<BrandBean>> map = new TreeMap<>();
        for (String brand : brandList) {
            String pin = null;
            // Only the first character decides the group.
            char c = brand.charAt(0);
            // polyphonic characters get their initial fixed by hand
            if (c == '长') {
                pin = "C";
            } else if (c == '厦') {
                pin = "X";
            } else if (c == '广') {
                pin = "G";
            } else if (c == '奇') {
                pin = "Q";
            } else {
                try {
                    String[] strArr = PinyinHelper.toHanyuPinyinStringArray(c, outputFormat);
                    // pinyin4j returns null for characters that are not Chinese, so "BMW" is
                    // grouped under "B" as it is. A lowercase first letter such as in "smart"
                    // forms its own "s" group, apart from "S".
                    if (strArr != null) {
                        // For a character with several readings, the first (primary) reading's
                        // initial is used.
                        pin = strArr[0].substring(0, 1);
                    } else {
                        pin = String.valueOf(c);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            // Brands sharing an initial are appended to one list, in the sorted order of the
            // input.
            if (map.containsKey(pin)) {
                List<BrandBean> list = map.get(pin);
                if (list != null) {
                    list.add(new BrandBean(brand, brandUrlPrefix.replace("?", brand)));
                }
            } else {
                // A null initial never becomes a TreeMap key, which would throw on comparison.
                if (pin != null) {
                    List<BrandBean> list = new ArrayList<>();
                    list.add(new BrandBean(brand, brandUrlPrefix.replace("?", brand)));
                    map.put(pin, list);
                }
            }
        }
        // The map is returned as a JSON string, which jsmethod_getCarBrandList then places as the
        // reply's content.
        return mGson.toJson(map);
    }
}
