package sdk.lib.module;

/**
 * Month header of the usage history: year, month without a leading zero, and the number of uses
 * in that month as text.
 */
public class UsageHistoryTimeBean {
    private final String year;
    private final String month;
    private String times;

    public UsageHistoryTimeBean(String year, String month, String times) {
        this.year = year;
        this.month = month;
        this.times = times;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
