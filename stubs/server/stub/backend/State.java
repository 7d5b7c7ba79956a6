package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the company backend: everything the server has stored, kept in memory and written
 * as a whole to the state file after each change. Field names are the keys of that file; the
 * records whose names match the app's beans (Dongle, Usage, Order) are sent as they are.
 */
final class State {
    int nextUserId = 1;
    int nextReportId = 1;
    int nextUsageId = 1;
    int nextOrderSeq = 1;
    int nextInvoiceId = 1;
    List<Account> users = new ArrayList<>();
    /** accessToken to session. */
    Map<String, Session> sessions = new LinkedHashMap<>();
    /** verifyKey to the SMS code it was issued with. */
    Map<String, Sms> sms = new LinkedHashMap<>();
    /** WeChat identity (openid) to user id. */
    Map<String, Integer> wechat = new LinkedHashMap<>();
    /** PN to dongle record; a record outlives unbinding, with userID 0. */
    Map<String, Dongle> dongles = new LinkedHashMap<>();
    /** Reports in ReportInfo's JSON form, as the SDK sent them plus the fields the server sets. */
    List<JsonObject> reports = new ArrayList<>();
    List<Usage> usages = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<JsonObject> invoices = new ArrayList<>();
    /** Share code to {reportId, capability, linked, reportType}. */
    Map<String, JsonObject> shares = new LinkedHashMap<>();

    /** A phone user (userName is the phone) or a device account (phone is empty). */
    static final class Account {
        int id;
        String userName = "";
        String nickname = "";
        String phone = "";
        String obdPN = "";
        boolean device;
        JsonObject company;
        String createTime = "";
    }

    static final class Session {
        int userId;
        String site = "";
        String refreshToken = "";
        long expireAt;
    }

    static final class Sms {
        String phone = "";
        String site = "";
        String code = "";
        long expireAt;
    }

    /** BlueObdInfo's field names. */
    static final class Dongle {
        String pn = "";
        String version = "";
        String mac = "";
        String capability = "";
        int authStatus;
        String status = "";
        String expireTime = "";
        String firmwareTime = "";
        int upgradeState;
        int companyID;
        int userID;
        int totalUsage;
        int leftUsage;
    }

    /** UsageHistoryInfo's field names, without the expanded report. */
    static final class Usage {
        int id;
        int userID;
        String obdPN = "";
        String reportGuid = "";
        int usage;
        int leftUsage;
        String createTime = "";
    }

    /** OrderBean's and OrderDetail's field names together, plus the owner. */
    static final class Order {
        String id = "";
        int userID;
        String productType = "";
        String productId = "";
        String orderType = "";
        String description = "";
        String comment = "";
        String payUrl = "";
        double price;
        String payId = "";
        String payMethod = "";
        String payApi = "";
        int payStatus;
        String payTime = "";
        String payResponse = "";
        String expireTime = "";
        int invoiceStatus;
        String updateTime = "";
        String createTime = "";
        /** OrderExpandDetail entries. */
        List<JsonObject> detail = new ArrayList<>();
    }
}
