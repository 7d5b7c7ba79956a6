/*
 * Collects the results of one detection run: airbag static and dynamic info, crash event records,
 * diagnostic lists keyed by category, and summary counts. updateSrsResult parses airbag data with
 * Gson and the event array with org.json. updateDiagResult stores one category's list and
 * recomputes the count that belongs to that category. updateDtcFaultCount keeps the entries that
 * carry DTC details and counts how many were erased. The getters hand out the internal collections
 * themselves, so callers see later updates and can change them.
 */
package sdk.lib.module;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.lib.utils.Logger;

public class DetectionResult {
    /**
     * Tag passed to Logger for both parse-failure messages in this class.
     */
    private static final String TAG = "DetectionService";

    /**
     * Set by updateSrsResult to the number of events kept after filtering, which can be less than
     * the length of the JSON array.
     */
    private int eventDataCount = 0;
    /**
     * Both this and dtcFaultCount are recomputed only for the DIAG category in updateDiagResult,
     * or through the setters.
     */
    private int dtcCount = 0;// 故障码
    private int dtcFaultCount = 0; // 故障
    /**
     * Written by updateDtcFaultCount.
     */
    private int dtcFaultClearSuccessCount = 0; // 故障清除成功数量
    /**
     * vinCount is the sum of config list sizes for category VIN, and mileageCount is the sum of
     * live list sizes for category ODO.
     */
    private int vinCount = 0;
    private int mileageCount = 0;

    /**
     * No method here writes this map; callers fill it through the getter, and the LinkedHashMap
     * keeps their insertion order.
     */
    private final LinkedHashMap<String, ReportInfo> reportInfoMap = new LinkedHashMap<>();
    private final List<EventData> eventDataList = new ArrayList<>();
    private final List<ReportData.DynamicInfo> dynamicInfoList = new ArrayList<>();// 安全气囊动态信息
    private final List<ReportData.StaticInfo> staticInfoList = new ArrayList<>();// 安全气囊静态信息
    /**
     * Keyed by the category string given to updateDiagResult. A repeated category replaces the
     * earlier list, and the value is null when the JSON has no dtcInfo.
     */
    private final Map<String, List<ReportData.DtcInfo>> dataMap = new HashMap<>();
    /**
     * Holds only the entries from the last updateDtcFaultCount call whose dtc list was non-empty.
     */
    private final List<ReportData.DtcInfo> dtcFaultList = new ArrayList<>();
    /**
     * Not written by any method in this class; it is reachable only through getResultMap.
     */
    private final Map<String, Integer> resultMap = new HashMap<>();
    public int getDtcCount() {
        return dtcCount;
    }

    public void setDtcCount(int dtcCount) {
        this.dtcCount = dtcCount;
    }

    public int getDtcFaultCount() {
        return dtcFaultCount;
    }

    public void setDtcFaultCount(int dtcFaultCount) {
        this.dtcFaultCount = dtcFaultCount;
    }

    public int getEventDataCount() {
        return eventDataCount;
    }

    public void setEventDataCount(int eventDataCount) {
        this.eventDataCount = eventDataCount;
    }

    public int getVinCount() {
        return vinCount;
    }

    public void setVinCount(int vinCount) {
        this.vinCount = vinCount;
    }

    public int getMileageCount() {
        return mileageCount;
    }

    public void setMileageCount(int mileageCount) {
        this.mileageCount = mileageCount;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<EventData> getEventDataList() {
        return eventDataList;
    }

    public Map<String, List<ReportData.DtcInfo>> getDataMap() {
        return dataMap;
    }

    public Map<String, Integer> getResultMap() {
        return resultMap;
    }

    public LinkedHashMap<String, ReportInfo> getReportInfoMap() {
        return reportInfoMap;
    }

    public List<ReportData.DtcInfo> getDtcFaultList() {
        return dtcFaultList;
    }

    public int getDtcFaultClearSuccessCount() {
        return dtcFaultClearSuccessCount;
    }

    public void setDtcFaultClearSuccessCount(int dtcFaultClearSuccessCount) {
        this.dtcFaultClearSuccessCount = dtcFaultClearSuccessCount;
    }

    public List<ReportData.DynamicInfo> getDynamicInfoList() {
        return dynamicInfoList;
    }

    public List<ReportData.StaticInfo> getStaticInfoList() {
        return staticInfoList;
    }

    // 气囊报告信息更新
    public void updateSrsResult(String srsData, String eventData) {
        // Both inputs are optional: a null or empty string leaves that part of the state as it
        // was. The catch covers only org.json errors from the event array.
        try {
            if (srsData != null && !srsData.isEmpty()) {
                Gson gson = new Gson();
                ReportData reportData = gson.fromJson(srsData, ReportData.class);
                List<ReportData.StaticInfo> staticInfoList = reportData.getStaticInfo();
                // Clearing and refilling the list in place keeps earlier references from the
                // getters valid.
                this.staticInfoList.clear();
                this.staticInfoList.addAll(staticInfoList);

                List<ReportData.DynamicInfo> dynamicInfoList = reportData.getDynamicInfo();
                this.dynamicInfoList.clear();
                this.dynamicInfoList.addAll(dynamicInfoList);
            }

            if (eventData != null && !eventData.isEmpty()) {
                JSONArray eventJsonArray;
                // Events are collected in a local list first, so a JSONException partway through
                // leaves the previous eventDataList and eventDataCount untouched; airbag data
                // already applied above stays.
                List<EventData> eventDataList = new ArrayList<>();
                eventJsonArray = new JSONArray(eventData);
                for (int index = 0; index < eventJsonArray.length(); index++) {
                    JSONObject eventJSON = eventJsonArray.getJSONObject(index);
                    EventData eventDat = convert2EventData(eventJSON);
                    // convert2EventData returns null when a required key fails, and entries whose
                    // isEvent is false are dropped as well.
                    if (eventDat != null && eventDat.isEvent()) {
                        eventDataList.add(eventDat);
                    }
                }
                // 根据事件编号降序
                Collections.sort(eventDataList, new EventDataComparator());
                this.eventDataList.clear();
                this.eventDataList.addAll(eventDataList);
                // If the array has 5 items and 2 have isEvent false, this count is 3.
                this.eventDataCount = eventDataList.size();
            }

        } catch (JSONException eJson) {
            Logger.error(TAG, "format event data throw e: " + eJson);
        }
    }

    // 更新诊断结果
    public void updateDiagResult(String category, String jsonData) {
        // The list is stored under any category. Only DIAG, VIN and ODO (compared
        // case-insensitively) also update a count; other categories are only stored.
        int count = 0;
        Gson gson = new Gson();
        ReportData reportData = gson.fromJson(jsonData, ReportData.class);
        List<ReportData.DtcInfo> dtcInfoList = reportData.getDtcInfo();
        this.dataMap.put(category, dtcInfoList);
        if ("DIAG".equalsIgnoreCase(category)) {
            if (dtcInfoList != null && !dtcInfoList.isEmpty()) { // 故障码及系统数量
                for (ReportData.DtcInfo dtcInfo : dtcInfoList) {
                    // For example, two entries with fault counts 2 and 3 give dtcCount 2 and
                    // dtcFaultCount 5.
                    count = count + dtcInfo.getDtcFaultCount();
                }
                this.dtcCount = dtcInfoList.size();
                this.dtcFaultCount = count;
            } else {
                this.dtcCount = 0;
                this.dtcFaultCount = 0;
            }
        } else if ("VIN".equalsIgnoreCase(category)) { // vin
            if (dtcInfoList != null && !dtcInfoList.isEmpty()) {
                for (ReportData.DtcInfo dtcInfo : dtcInfoList) {
                    // Entries with a null config list add nothing to the count.
                    if (dtcInfo.getConfig() != null) {
                        count = count + dtcInfo.getConfig().size();
                    }
                }
                this.vinCount = count;
            } else {
                this.vinCount = 0;
            }
        } else if ("ODO".equalsIgnoreCase(category)) { // 里程
            if (dtcInfoList != null && !dtcInfoList.isEmpty()) {
                for (ReportData.DtcInfo dtcInfo : dtcInfoList) {
                    // Entries with a null live list add nothing to the count.
                    if (dtcInfo.getLive() != null) {
                        count = count + dtcInfo.getLive().size();
                    }
                }
                this.mileageCount = count;
            } else {
                this.mileageCount = 0;
            }
        }
    }

    // 计算故障清除成功数量
    public void updateDtcFaultCount(String jsonData) {
        // For example, entry A with details [erase true, erase null], entry B with an empty dtc
        // list and entry C with [erase true] give a count of 2 and dtcFaultList [A, C].
        int count = 0;
        Gson gson = new Gson();
        ReportData reportData = gson.fromJson(jsonData, ReportData.class);
        List<ReportData.DtcInfo> dtcInfoList = reportData.getDtcInfo();
        List<ReportData.DtcInfo> newDtcInfoList = new ArrayList<>();
        for (ReportData.DtcInfo dtcInfo : dtcInfoList) {
            if (dtcInfo.getDtc() != null && !dtcInfo.getDtc().isEmpty()) {
                newDtcInfoList.add(dtcInfo);
                List<ReportData.DtcDetail> dtcList = dtcInfo.getDtc();
                for (ReportData.DtcDetail dtcDetail : dtcList) {
                    // getErase returns a Boolean; checking for null before unboxing avoids a
                    // NullPointerException, and a null value counts as not erased.
                    if (dtcDetail.getErase() != null && dtcDetail.getErase()) {
                        count++;
                    }
                }
            }
        }
        this.dtcFaultClearSuccessCount = count;
        // The list is replaced only after counting is done, so it always matches
        // dtcFaultClearSuccessCount.
        dtcFaultList.clear();
        dtcFaultList.addAll(newDtcInfoList);
    }

    /**
     * isEvent is required, because getBoolean throws when it is missing. A key that is present but
     * has the wrong type also throws, and either case returns null. Missing optional keys default
     * to null, TRG to "", eventTypeCode to 0 and eventNumber to Integer.MAX_VALUE.
     */
    private EventData convert2EventData(JSONObject eventJSON) {
        EventData eventData = new EventData();
        try {
            eventData.setEvent(eventJSON.getBoolean("isEvent"));
            eventData.setComplete(eventJSON.has("complete") ? eventJSON.getString("complete") : null);
            eventData.setIgnoreCycle(eventJSON.has("ignoreCycle") ? eventJSON.getString("ignoreCycle") : null);
            eventData.setTRG(eventJSON.has("TRG") ? eventJSON.getString("TRG") : "");
            eventData.setMileage(eventJSON.has("mileage") ? eventJSON.getString("mileage") : null);
            eventData.setTime(eventJSON.has("time") ? eventJSON.getString("time") : null);
            eventData.setEventType(eventJSON.has("eventType") ? eventJSON.getString("eventType") : null);
            eventData.setEventTypeCode(eventJSON.has("eventTypeCode") ? eventJSON.getInt("eventTypeCode") : 0);
            eventData.setEventInterval(eventJSON.has("eventInterval") ? eventJSON.getString("eventInterval") : null);
            eventData.setLocked(eventJSON.has("locked") ? eventJSON.getString("locked") : null);
            eventData.setCollisionSpeed(eventJSON.has("collisionSpeed") ? eventJSON.getString("collisionSpeed") : null);
            eventData.setDeployment(eventJSON.has("deployment") ? eventJSON.getString("deployment") : null);
            eventData.setSpeedRange(eventJSON.has("speedRange") ? eventJSON.getString("speedRange") : null);
            eventData.setAcceleratorRange(eventJSON.has("acceleratorRange") ? eventJSON.getString("acceleratorRange") : null);
            eventData.setSteelingInputRange(eventJSON.has("steelingInputRange") ? eventJSON.getString("steelingInputRange") : null);
            eventData.setServiceBreak(eventJSON.has("serviceBreak") ? eventJSON.getString("serviceBreak") : null);
            eventData.setEventName(eventJSON.has("eventName") ? eventJSON.getString("eventName") : null);
            // The MAX_VALUE default puts events without a number at the front under the descending
            // comparator.
            eventData.setEventNumber(eventJSON.has("eventNumber") ? eventJSON.getInt("eventNumber") : Integer.MAX_VALUE);
            eventData.setLastEvent(eventJSON.has("lastEvent") ? eventJSON.getString("lastEvent") : null);
        } catch (JSONException e) {
            Logger.error(TAG, "convert 2 event data throw exception: " + e);
            eventData = null;
        }
        return eventData;
    }

    /**
     * The comparator returns a positive value when o2 has the larger number, which orders the list
     * descending. For example, o1=2 and o2=5 gives 3, so o2 sorts first.
     */
    public static class EventDataComparator implements Comparator<EventData> {
        @Override
        public int compare(EventData o1, EventData o2) {
            return o2.getEventNumber() - o1.getEventNumber();
        }
    }
}
