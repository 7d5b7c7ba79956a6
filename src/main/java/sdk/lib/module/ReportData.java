/*
 * Holds a diagnostic report as three lists (DtcInfo entries, static info groups and dynamic chart
 * data) and derives counts and filtered views from them. ReportData answers report-wide questions,
 * such as whether anything is present, which entries carry fault codes, and which entry has a
 * given index, by scanning its DtcInfo list. Each DtcInfo in turn counts its DtcDetail records by
 * their erase flag. DynamicInfo pairs one x series with several y series and can split them into
 * SubDynamicInfo pairs, one per usable y series. List fields start as null and are stored and
 * returned by reference, so callers share them with this object.
 */
package sdk.lib.module;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Every query below treats a null list and an empty list the same way.
 */
public class ReportData {

    // 动态信息
    List<DynamicInfo> dynamicInfo;
    // 静态信息
    List<StaticInfo> staticInfo;
    /**
     * The fault and index queries below read only this list; staticInfo and dynamicInfo matter
     * only to isEmpty and toString.
     */
    List<DtcInfo> dtcInfo;

    public List<DtcInfo> getDtcInfo() {
        return dtcInfo;
    }

    public List<StaticInfo> getStaticInfo() {
        return staticInfo;
    }

    public List<DynamicInfo> getDynamicInfo() {
        return dynamicInfo;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to it show
     * through in the queries below.
     */
    public void setDtcInfo(List<DtcInfo> dtcInfo) {
        this.dtcInfo = dtcInfo;
    }

    public void setStaticInfo(List<StaticInfo> staticInfo) {
        this.staticInfo = staticInfo;
    }

    public void setDynamicInfo(List<DynamicInfo> dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    /**
     * True as soon as one entry has a non-null, non-empty dtc list. Entries whose dtc list is
     * empty do not count. This uses the same test as getDtcFaultList, so it is true exactly when
     * that list would be non-empty.
     */
    public boolean hasDtcFault() {
        if (dtcInfo == null || dtcInfo.isEmpty()) {
            return false;
        }
        for (DtcInfo info : dtcInfo) {
            if (info.getDtc() != null && !info.getDtc().isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Linear scan that returns the first entry whose index equals the argument, or null when none
     * matches or the list is null or empty. If indexes repeat, later entries with the same index
     * are never returned.
     */
    public DtcInfo findDtcInfoByIndex(int index) {
        if (dtcInfo == null || dtcInfo.isEmpty()) {
            return null;
        }
        for (DtcInfo info : dtcInfo) {
            // getIndex() returns an Integer, which is unboxed here, so the comparison is by value
            // and not by reference.
            if (info.getIndex() == index) {
                return info;
            }
        }
        return null;
    }

    /**
     * True only when all three lists are null or empty. Any one non-empty list makes the report
     * non-empty, even if its elements themselves hold nothing.
     */
    public boolean isEmpty() {
        if (dtcInfo != null && !dtcInfo.isEmpty()) {
            return false;
        }

        if (staticInfo != null && !staticInfo.isEmpty()) {
            return false;
        }
        if (dynamicInfo != null && !dynamicInfo.isEmpty()) {
            return false;
        }

        return true;
    }


    /**
     * Uses the same filter as hasDtcFault but collects every matching entry in order. It always
     * returns a new LinkedList, empty rather than null when nothing matches. The elements are
     * shared with dtcInfo.
     */
    public List<DtcInfo> getDtcFaultList() {
        List<DtcInfo> list = new LinkedList<>();
        if (dtcInfo == null || dtcInfo.isEmpty()) {
            return list;
        }
        for (DtcInfo info : dtcInfo) {
            if (info.getDtc() != null && !info.getDtc().isEmpty()) {
                list.add(info);
            }
        }

        return list;
    }

    @Override
    public String toString() {
        return "ReportData{" +
                "dtcInfo=" + dtcInfo +
                ", staticInfo=" + staticInfo +
                ", dynamicInfo=" + dynamicInfo +
                '}';
    }

    /**
     * One report entry: identifying strings plus three lists, namely config items, DTC details and
     * live items. The counters below sort each DtcDetail by its erase flag, which is null, false
     * or true.
     */
    public static class DtcInfo {
        String name;
        String systemName;

        String pn;
        /**
         * Matched against the int argument of findDtcInfoByIndex.
         */
        Integer index;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public String getPn() {
            return pn;
        }

        public void setPn(String pn) {
            this.pn = pn;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        /**
         * clickable starts as true (see the field further down), and this setter is the only shown
         * way to change it.
         */
        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        List<Item> config;

        //DTC信息
        List<DtcDetail> dtc;
        //实时数据
        List<Item> live;

        public List<Item> getConfig() {
            return config;
        }

        public void setConfig(List<Item> config) {
            this.config = config;
        }

        public List<DtcDetail> getDtc() {
            return dtc;
        }

        public void setDtc(List<DtcDetail> dtc) {
            this.dtc = dtc;
        }

        public List<Item> getLive() {
            return live;
        }

        public void setLive(List<Item> live) {
            this.live = live;
        }


        /**
         * Counts details whose erase is null or false. This always equals getDtcFaultCount minus
         * getDtcClearSuccessCount. Example: erase values [true, false, null] give 2 here, 3 from
         * getDtcFaultCount, 2 from getDtcClearCount and 1 from getDtcClearSuccessCount.
         */
        public int getCurrentErrorSize() {
            int n = 0;
            if (dtc != null && dtc.size() > 0) {
                for (DtcDetail info : dtc) {
                    // The empty branch skips erase == true, so only details not marked true reach
                    // n++.
                    if (info.getErase() != null && info.getErase()) {

                    } else {
                        n++;
                    }
                }
            }
            return n;
        }

        /**
         * Counts every detail whatever its erase flag, and returns 0 when dtc is null.
         */
        public int getDtcFaultCount() {
            return dtc == null ? 0 : dtc.size();
        }

        /**
         * Counts details with any non-null erase flag, whether true or false. Details whose flag
         * is null are left out.
         */
        public int getDtcClearCount() {
            int n = 0;
            if (dtc != null && dtc.size() > 0) {
                for (DtcDetail info : dtc) {
                    if (info.getErase() != null) {
                        n++;
                    }
                }
            }
            return n;
        }


        /**
         * Counts only erase == true, so the result is always between 0 and getDtcClearCount().
         */
        public int getDtcClearSuccessCount() {
            int n = 0;
            if (dtc != null && dtc.size() > 0) {
                for (DtcDetail info : dtc) {
                    if (info.getErase() != null && info.getErase()) {
                        n++;
                    }

                }
            }
            return n;
        }

        /**
         * Declared after its setter, but Java initialises it to true when each DtcInfo is
         * constructed.
         */
        boolean clickable = true;


        public boolean isClickable() {
            return clickable;
        }

        @Override
        public String toString() {
            return "DtcInfo{" +
                    "name='" + name + '\'' +
                    ", systemName='" + systemName + '\'' +
                    ", pn='" + pn + '\'' +
                    ", index=" + index +
                    ", clickable=" + clickable +
                    ", config=" + config +
                    ", dtc=" + dtc +
                    ", live=" + live +
                    '}';
        }
    }

    /**
     * A single DTC record. The constructor and setter shown fill only code, name and
     * modeConfigDtcClear; status, data and erase have getters but no setters here.
     */
    public static class DtcDetail {
        String code;
        String name;
        String status;
        List<Item> data;
        /**
         * Tri-state flag. false is counted by getDtcClearCount only, true by both that method and
         * getDtcClearSuccessCount, and null by neither; getCurrentErrorSize counts both null and
         * false.
         */
        Boolean erase;

        int modeConfigDtcClear;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public List<Item> getData() {
            return data;
        }

        /**
         * Returns the boxed value unchanged, so callers must test for null before unboxing, as
         * every DtcInfo counter does.
         */
        public Boolean getErase() {
            return erase;
        }


        public DtcDetail(String code, String name, int modeConfigDtcClear) {
            this.code = code;
            this.name = name;
            this.modeConfigDtcClear = modeConfigDtcClear;
        }

        public int getModeConfigDtcClear() {
            return modeConfigDtcClear;
        }

        public void setModeConfigDtcClear(int modeConfigDtcClear) {
            this.modeConfigDtcClear = modeConfigDtcClear;
        }

        @Override
        public String toString() {
            return "DtcDetail{" +
                    "code='" + code + '\'' +
                    ", name='" + name + '\'' +
                    ", status='" + status + '\'' +
                    ", data=" + data +
                    ", modeConfigDtcClear=" + modeConfigDtcClear +
                    ", erase=" + erase +
                    '}';
        }
    }


    /**
     * A name, value, unit and type group, used by the config and live lists, DtcDetail.data and
     * StaticInfo.data.
     */
    public static class Item {

        /**
         * All four fields start as empty strings, so the getters return "" rather than null unless
         * something assigns null.
         */
        String name = "";
        String value = "";
        String unit = "";
        String type = "";

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }


        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    ", unit='" + unit + '\'' +
                    '}';
        }
    }


    /**
     * 静态信息
     */

    public static class StaticInfo {
        /**
         * A named group of Items with an event string. It exposes getters only.
         */
        String name;
        String event;
        List<Item> data;


        public String getName() {
            return name;
        }

        public String getEvent() {
            return event;
        }

        public List<Item> getData() {
            return data;
        }

        @Override
        public String toString() {
            return "StaticInfo{" +
                    "name='" + name + '\'' +
                    ", event='" + event + '\'' +
                    ", data=" + data +
                    '}';
        }
    }

    /*
     * 动态信息
     */
    public static class DynamicInfo {
        /**
         * One x series shared by every y series in yData; getSubDynamicInfoList pairs them up.
         */
        String name;
        String event;
        DynamicData xData;
        List<DynamicData> yData;

        public DynamicInfo() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public DynamicData getxData() {
            return xData;
        }

        public void setxData(DynamicData xData) {
            this.xData = xData;
        }

        public List<DynamicData> getyData() {
            return yData;
        }

        public void setyData(List<DynamicData> yData) {
            this.yData = yData;
        }

        /**
         * Builds one SubDynamicInfo per y series, copying name and event and setting the same
         * xData reference in each. Pairs whose x or y series has no values are dropped. Example:
         * three y series, one with an empty value list, plus a non-empty xData give two entries; a
         * null or empty xData gives an empty list.
         */
        public List<SubDynamicInfo> getSubDynamicInfoList() {
            List<SubDynamicInfo> subDynamicInfoList = new ArrayList<>();
            // A null yData yields an empty list rather than null.
            if (yData == null) return subDynamicInfoList;
            for (DynamicData data : yData) {
                SubDynamicInfo dynamicInfo = new SubDynamicInfo();
                dynamicInfo.setName(name);
                dynamicInfo.setEvent(event);
                dynamicInfo.setxData(xData);
                dynamicInfo.setyData(data);
                // SubDynamicInfo.isEmpty is true when either side is missing or has no values, so
                // only complete x/y pairs are kept.
                if (!dynamicInfo.isEmpty()) subDynamicInfoList.add(dynamicInfo);
            }
            return subDynamicInfoList;
        }


        /**
         * A flattened layout that holds x and y each as a name, a unit and a list of string
         * values, plus shared categories. It has accessors only, and nothing in this class
         * converts between it and DynamicData.
         */
        public static class DynamicInfo2 {
            String name;
            String event;
            List<String> categories;
            String xName;
            String xUnit;
            List<String> xValue;

            String yName;
            String yUnit;
            List<String> yValue;

            public DynamicInfo2() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public List<String> getCategories() {
                return categories;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
            }

            public String getxName() {
                return xName;
            }

            public void setxName(String xName) {
                this.xName = xName;
            }

            public String getxUnit() {
                return xUnit;
            }

            public void setxUnit(String xUnit) {
                this.xUnit = xUnit;
            }

            public List<String> getxValue() {
                return xValue;
            }

            public void setxValue(List<String> xValue) {
                this.xValue = xValue;
            }

            public String getyName() {
                return yName;
            }

            public void setyName(String yName) {
                this.yName = yName;
            }

            public String getyUnit() {
                return yUnit;
            }

            public void setyUnit(String yUnit) {
                this.yUnit = yUnit;
            }

            public List<String> getyValue() {
                return yValue;
            }

            public void setyValue(List<String> yValue) {
                this.yValue = yValue;
            }
        }


        /**
         * One series: a name and a unit, its values as strings, and optional category labels.
         */
        public static class DynamicData {
            String name;
            String unit;
            List<String> categories;

            List<String> value;

            public DynamicData() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<String> getCategories() {
                return categories;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
            }

            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }

            /**
             * A series with null or no values counts as empty; categories are not considered.
             */
            public boolean isEmpty() {
                return null == value || value.isEmpty();
            }

            /**
             * Only checks that at least one category label is present; it does not compare the
             * labels with the values.
             */
            public boolean hasCategory() {
                return null != categories && !categories.isEmpty();
            }

            /**
             * Appends the unit in parentheses when one is present: name "Speed" with unit "km/h"
             * gives "Speed(km/h)". A null or empty unit returns the name unchanged, which may
             * itself be null. With a null name and a unit, String.format yields "null(km/h)".
             */
            public String getNameWithUnit() {
                if (null == unit || unit.isEmpty()) {
                    return name;
                }

                return String.format("%s(%s)", name, unit);
            }

            @Override
            public String toString() {
                return "DynamicData{" +
                        "name='" + name + '\'' +
                        ", unit='" + unit + '\'' +
                        ", categories=" + categories +
                        ", value=" + value +
                        '}';
            }
        }


        @Override
        public String toString() {
            return "DynamicInfo{" +
                    "name='" + name + '\'' +
                    ", event='" + event + '\'' +
                    ", xData=" + xData +
                    ", yData=" + yData +
                    '}';
        }

        /**
         * One x/y pair produced by getSubDynamicInfoList, carrying the parent's name and event.
         * Its xData may be the same object as in sibling pairs.
         */
        public static class SubDynamicInfo {
            String name;
            String event;
            DynamicInfo.DynamicData xData;
            DynamicInfo.DynamicData yData;

            public SubDynamicInfo() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public DynamicInfo.DynamicData getxData() {
                return xData;
            }

            public void setxData(DynamicInfo.DynamicData xData) {
                this.xData = xData;
            }

            public DynamicInfo.DynamicData getyData() {
                return yData;
            }

            public void setyData(DynamicInfo.DynamicData yData) {
                this.yData = yData;
            }

            /**
             * Empty when either series is null or has no values, so a pair needs both sides filled
             * to count as usable.
             */
            public boolean isEmpty() {
                return (null == xData || xData.isEmpty()) || (null == yData || yData.isEmpty());
            }

            @Override
            public String toString() {
                return "SubDynamicInfo{" +
                        "name='" + name + '\'' +
                        ", event='" + event + '\'' +
                        ", xData=" + xData +
                        ", yData=" + yData +
                        '}';
            }
        }
    }
}
