/*
 * Serializable record of one event entry, filled from a JSON object by
 * DetectionResult.convert2EventData. Most values stay as strings as received, and only
 * eventTypeCode and eventNumber are ints. isEvent decides whether DetectionResult keeps the entry,
 * and eventNumber is the sort key for its comparator. The rest of the class is plain accessors and
 * a toString.
 */
package sdk.lib.module;

import java.io.Serializable;

public class EventData implements Serializable {
    /**
     * Read through isEvent() and written through setEvent(); DetectionResult drops entries where
     * this is false.
     */
    boolean isEvent;
    String complete;
    /**
     * Unlike most string fields, this one becomes "" rather than null when its JSON key is absent.
     */
    String TRG;
    String time;
    String eventType;
    /**
     * Stays 0 when the JSON has no eventTypeCode.
     */
    int eventTypeCode;
    String eventInterval;
    String locked;
    String collisionSpeed;
    String deployment;
    String speedRange;
    String acceleratorRange;
    /**
     * Filled from the JSON key of the same spelling, "steelingInputRange".
     */
    String steelingInputRange;
    String serviceBreak;
    String eventName;
    /**
     * DetectionResult sorts by this value in descending order and sets it to Integer.MAX_VALUE
     * when the key is absent.
     */
    int eventNumber;
    String lastEvent;
    /**
     * Declared after lastEvent, but toString prints ignoreCycle and mileage near the start.
     */
    String ignoreCycle;
    String mileage;

    public boolean isEvent() {
        return isEvent;
    }

    public void setEvent(boolean event) {
        isEvent = event;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getTRG() {
        return TRG;
    }

    public void setTRG(String TRG) {
        this.TRG = TRG;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getEventTypeCode() {
        return eventTypeCode;
    }

    public void setEventTypeCode(int eventTypeCode) {
        this.eventTypeCode = eventTypeCode;
    }

    public String getEventInterval() {
        return eventInterval;
    }

    public void setEventInterval(String eventInterval) {
        this.eventInterval = eventInterval;
    }

    public String getLocked() {
        return locked;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public String getCollisionSpeed() {
        return collisionSpeed;
    }

    public void setCollisionSpeed(String collisionSpeed) {
        this.collisionSpeed = collisionSpeed;
    }

    public String getDeployment() {
        return deployment;
    }

    public void setDeployment(String deployment) {
        this.deployment = deployment;
    }

    public String getSpeedRange() {
        return speedRange;
    }

    public void setSpeedRange(String speedRange) {
        this.speedRange = speedRange;
    }

    public String getAcceleratorRange() {
        return acceleratorRange;
    }

    public void setAcceleratorRange(String acceleratorRange) {
        this.acceleratorRange = acceleratorRange;
    }

    public String getSteelingInputRange() {
        return steelingInputRange;
    }

    public void setSteelingInputRange(String steelingInputRange) {
        this.steelingInputRange = steelingInputRange;
    }

    public String getServiceBreak() {
        return serviceBreak;
    }

    public void setServiceBreak(String serviceBreak) {
        this.serviceBreak = serviceBreak;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getLastEvent() {
        return lastEvent;
    }

    public void setLastEvent(String lastEvent) {
        this.lastEvent = lastEvent;
    }

    public String getIgnoreCycle() {
        return ignoreCycle;
    }

    public void setIgnoreCycle(String ignoreCycle) {
        this.ignoreCycle = ignoreCycle;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Read by DetectionResult.EventDataComparator to order events.
     */
    public int getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(int eventNumber) {
        this.eventNumber = eventNumber;
    }

    @Override
    public String toString() {
        // eventTypeCode and eventNumber are wrapped in quotes like the string fields, while
        // isEvent is printed bare.
        return "EventData{" +
                "isEvent=" + isEvent +
                ", complete='" + complete + '\'' +
                ", ignoreCycle='" + ignoreCycle + '\'' +
                ", TRG='" + TRG + '\'' +
                ", mileage='" + mileage + '\'' +
                ", time='" + time + '\'' +
                ", eventType='" + eventType + '\'' +
                ", eventTypeCode='" + eventTypeCode + '\'' +
                ", eventInterval='" + eventInterval + '\'' +
                ", locked='" + locked + '\'' +
                ", collisionSpeed='" + collisionSpeed + '\'' +
                ", deployment='" + deployment + '\'' +
                ", speedRange='" + speedRange + '\'' +
                ", acceleratorRange='" + acceleratorRange + '\'' +
                ", steelingInputRange='" + steelingInputRange + '\'' +
                ", serviceBreak='" + serviceBreak + '\'' +
                ", eventName='" + eventName + '\'' +
                ", eventNumber='" + eventNumber + '\'' +
                ", lastEvent='" + lastEvent + '\'' +
                '}';
    }
}
