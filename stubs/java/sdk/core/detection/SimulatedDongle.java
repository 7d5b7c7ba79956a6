// Stands in for the OBD dongle and the vendor's SDK core, which cannot be had here: the dongle's
// state, the simulated vehicles and the backend calls shared by DetectionService and DetectionFlow.
package sdk.core.detection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.lib.module.DetectionContext;
import sdk.lib.module.UpgradeInfo;
import sdk.lib.utils.Logger;

/**
 * The vehicles come from ${stub.root}/data/vehicles.json (else stubs/data/vehicles.json under the
 * working folder), the backend from the system property usedcar.api.url. The firmware per dongle
 * PN and the fault codes cleared per VIN are kept in a properties file under the app's files
 * folder, so they outlive a restart as they would on a real dongle and car.
 */
public class SimulatedDongle {
    private static final String TAG = "SimulatedDongle";
    public static final String DEFAULT_FIRMWARE = "V1.0.0";
    private static final String STATE_FILE = "simulated-dongle.properties";
    private static final String VIN_CHARS = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";
    // ISO 3779 values of VIN_CHARS: digits as such, A-H 1-8, J-N 1-5, P 7, R 9, S-Z 2-9
    private static final String VIN_VALUES = "012345678912345678123457923456789";
    private static final int[] VIN_WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

    public static final Gson GSON = new Gson();
    /**
     * Detection work and flow work (upgrades, downloads) have a worker thread each, so a paused
     * detection never holds up an upgrade.
     */
    static final ExecutorService SERVICE_WORKER = worker("dongle-service");
    public static final ExecutorService FLOW_WORKER = worker("dongle-flow");

    private static volatile boolean sOnline = true;
    private static volatile String sToken;
    private static volatile String sSite;
    static volatile String sPn;
    /**
     * The context the last initDetectionEnv worked on, so a firmware upgrade of its dongle shows
     * there too.
     */
    public static volatile DetectionContext sCurrent;

    private static ExecutorService worker(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    static void setEnv(boolean online, String token, String site, String pn) {
        sOnline = online;
        sToken = token;
        sSite = site;
        sPn = pn;
    }

    /**
     * Every callback reaches the app on the main looper, as the real core's do.
     */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String str(JsonElement o, String key, String def) {
        JsonElement e = o != null && o.isJsonObject() ? o.getAsJsonObject().get(key) : null;
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /**
     * Read on every call, so a test may change the file between runs.
     */
    public static List<JsonObject> vehicles() {
        String root = System.getProperty("stub.root");
        File file = root == null ? new File("stubs/data/vehicles.json") : new File(root, "data/vehicles.json");
        List<JsonObject> list = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
        } catch (Exception e) {
            Logger.error(TAG, "cannot read " + file + ": " + e);
        }
        return list;
    }

    /**
     * The vehicle whose VIN or plate (carNumber) is one of keys, trying the keys in order.
     */
    static JsonObject findVehicle(String... keys) {
        List<JsonObject> vehicles = vehicles();
        for (String key : keys) {
            for (JsonObject v : vehicles) {
                if (!isEmpty(key) && (key.trim().equalsIgnoreCase(str(v, "vin", "")) || key.trim().equalsIgnoreCase(str(v, "carNumber", "")))) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * ISO 3779: 17 characters without I, O and Q; the ninth is the check digit.
     */
    static boolean isValidVin(String vin) {
        int sum = 0;
        for (int i = 0; vin != null && vin.length() == 17 && i < 17; i++) {
            int index = VIN_CHARS.indexOf(vin.charAt(i));
            if (index < 0) {
                return false;
            }
            sum += (VIN_VALUES.charAt(index) - '0') * VIN_WEIGHTS[i];
        }
        return vin != null && vin.length() == 17 && vin.charAt(8) == (sum % 11 == 10 ? 'X' : (char) ('0' + sum % 11));
    }

    static synchronized Properties state(Context context) {
        Properties p = new Properties();
        File file = new File(context.getFilesDir(), STATE_FILE);
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            p.load(in);
        } catch (IOException e) {
            // no state yet
        }
        return p;
    }

    public static synchronized void saveState(Context context, String key, String value) {
        Properties p = state(context);
        p.setProperty(key, value);
        context.getFilesDir().mkdirs();
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(new File(context.getFilesDir(), STATE_FILE)), StandardCharsets.UTF_8)) {
            p.store(out, "simulated dongle");
        } catch (IOException e) {
            Logger.error(TAG, "write state: " + e);
        }
    }

    /**
     * The firmware on the dongle with this PN. One seen for the first time starts at recordVersion
     * (the server's record of it) or DEFAULT_FIRMWARE.
     */
    public static String firmware(Context context, String pn, String recordVersion) {
        String version = state(context).getProperty("firmware." + pn);
        if (version == null) {
            version = isEmpty(recordVersion) ? DEFAULT_FIRMWARE : recordVersion;
            saveState(context, "firmware." + pn, version);
        }
        return version;
    }

    static List<String> clearedCodes(Context context, String vin) {
        return new ArrayList<>(Arrays.asList(state(context).getProperty("cleared." + vin, "").split(",")));
    }

    /**
     * Compares the numbers in two version names: V1.2.0 is newer than V1.0.9, V2.4.0_00720 newer
     * than V2.4.0_00700.
     */
    public static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).replaceAll("[^0-9]+", " ").trim().split(" ");
        String[] y = String.valueOf(b).replaceAll("[^0-9]+", " ").trim().split(" ");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    public static String apiUrl() {
        String url = System.getProperty("usedcar.api.url");
        return isEmpty(url) || !sOnline ? null : url.replaceAll("/+$", "");
    }

    private static HttpURLConnection open(String url) throws IOException {
        boolean relative = !url.matches("(?i)^https?://.*");
        HttpURLConnection conn = (HttpURLConnection) new URL(relative ? apiUrl() + (url.startsWith("/") ? "" : "/") + url : url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(20000);
        if (!isEmpty(sToken)) {
            conn.setRequestProperty("accessToken", sToken);
        }
        if (!isEmpty(sSite)) {
            conn.setRequestProperty("site", sSite);
        }
        return conn;
    }

    /**
     * One backend call with the accessToken and site headers. Returns the reply's data, or null
     * when no backend is configured; a failed request or a code other than 0 throws.
     */
    public static JsonElement call(String method, String path, JsonObject body) throws IOException {
        if (apiUrl() == null) {
            return null;
        }
        HttpURLConnection conn = open(path);
        try {
            conn.setRequestMethod(method);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + path);
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            copy(conn.getInputStream(), text, -1, null);
            JsonElement root = JsonParser.parseString(text.toString("UTF-8"));
            if (root.isJsonObject() && root.getAsJsonObject().has("code")) {
                if (root.getAsJsonObject().get("code").getAsInt() != 0) {
                    throw new IOException(str(root, "message", "code " + root.getAsJsonObject().get("code")));
                }
                return root.getAsJsonObject().get("data");
            }
            return root;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The newest firmware the server offers (data is the list, or a page holding it as list), or
     * null without a backend or any record.
     */
    public static UpgradeInfo newestFirmware() throws IOException {
        JsonElement data = call("GET", "/api/v1/app-upgrade?platform=firmware&sort=-versionCode", null);
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("list")) {
            data = data.getAsJsonObject().get("list");
        }
        JsonElement latest = data != null && data.isJsonArray() && data.getAsJsonArray().size() > 0 ? data.getAsJsonArray().get(0) : data;
        UpgradeInfo info = latest != null && latest.isJsonObject() ? GSON.fromJson(latest, UpgradeInfo.class) : null;
        return info == null || isEmpty(info.getVersionName()) ? null : info;
    }

    public interface Progress {
        /**
         * Returns false to cancel the transfer.
         */
        boolean onProgress(int percent);
    }

    /**
     * Downloads url (relative ones against the backend) to dest, reporting 0..99 percent.
     */
    public static void download(String url, File dest, Progress progress) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(dest)) {
                copy(conn.getInputStream(), out, conn.getContentLengthLong(), progress);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream input, OutputStream out, long total, Progress progress) throws IOException {
        try (InputStream in = input) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 50;
                if (progress != null && percent != last && !progress.onProgress(last = percent)) {
                    throw new IOException("cancelled");
                }
            }
        }
    }
}
