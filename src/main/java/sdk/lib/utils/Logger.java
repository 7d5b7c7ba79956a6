/*
 * Logs messages at five levels to Android's log and, between startLog and endLog, also appends
 * them to a file named by its start time. Each level method checks two switches. mLogFlag, set by
 * startLog and cleared by endLog, sends the entry to the synchronized log writer. mLogPrint, read
 * once at class load, sends it to Log. loggerThrowable formats a stack trace and passes it through
 * error.
 */
package sdk.lib.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sdk.lib.constants.PathConstant;

public class Logger {

    /**
     * SimpleDateFormat keeps mutable state; it is used only inside the synchronized log, so
     * threads never format with it at the same time.
     */
    private static final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String SEPARATOR = " , ";
    private static String mLogPath = null;
    private static FileWriter mFileWriter = null;
    /**
     * Volatile because the level methods read it without holding the class lock that endLog takes.
     */
    private static volatile boolean mLogFlag = false;

    private static boolean mLogPrint = false;

    static {
        mLogPrint = isLogPrint();
    }

    public static void loggerThrowable(String tag, Throwable throwable) {
        StackTraceElement[] elements = throwable.getStackTrace();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(throwable).append("\r\n");
        for (StackTraceElement element : elements) {
            // Each frame becomes a line like "    at pkg.Cls.run(Cls.java:42)" ending in CRLF.
            stringBuilder.append(String.format(Locale.CHINA, "    at %s.%s(%s:%d)\r\n",
                    element.getClassName(),
                    element.getMethodName(),
                    element.getFileName(),
                    element.getLineNumber()));
        }
        error(tag, stringBuilder.toString());
    }

    public static String getThrowableStackTraceElement(Throwable throwable) {
        StackTraceElement[] elements = throwable.getStackTrace();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(throwable).append("\r\n");
        for (StackTraceElement element : elements) {
            stringBuilder.append(String.format(Locale.CHINA, "    at %s.%s(%s:%d)\r\n",
                    element.getClassName(),
                    element.getMethodName(),
                    element.getFileName(),
                    element.getLineNumber()));
        }
        return stringBuilder.toString();
    }

    public static void verbose(String tag, String msg) {
        if (mLogFlag)
            log(1, tag, msg);
        if (mLogPrint)
            Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (mLogFlag)
            log(2, tag, msg);
        if (mLogPrint)
            Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (mLogFlag)
            log(3, tag, msg);
        if (mLogPrint)
            Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (mLogFlag)
            log(4, tag, msg);
        if (mLogPrint)
            Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (mLogFlag)
            log(5, tag, msg);
        if (mLogPrint)
            Log.e(tag, msg);
    }

    public static void startLog() {
        mLogFlag = true;
        // The file name is the current epoch time in milliseconds, so starts in different
        // milliseconds get distinct files under PathConstant.LOG_PATH.
        mLogPath = PathConstant.LOG_PATH + "/" + new Date().getTime() + ".log";
        File logFile = new File(mLogPath);
        if (logFile.getParentFile() != null && !logFile.getParentFile().exists()) {
            if (!logFile.getParentFile().mkdirs()) {
                // A log directory that is missing and cannot be created aborts with an unchecked
                // exception, after mLogFlag has already been set.
                throw new RuntimeException("mkdir dir failed");
            }
        }
        if (!logFile.exists()) {
            try {
                if (!logFile.createNewFile()) {
                    // If createNewFile reports that the file already exists, this returns without
                    // opening a writer, so log drops entries while mLogFlag stays true unless an
                    // earlier writer is still open.
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An already open writer is kept, so endLog must run before a second startLog for entries
        // to reach the new file; append mode keeps any earlier content.
        if (mFileWriter == null) {
            try {
                mFileWriter = new FileWriter(logFile, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized void endLog() {
        mLogFlag = false;
        if (mFileWriter != null) {
            try {
                // Clearing mFileWriter lets the next startLog open a fresh writer; if close
                // throws, the field keeps the old writer.
                mFileWriter.close();
                mFileWriter = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getLogFilePath() {
        return mLogPath;
    }

    private static synchronized void log(int level, String tag, String msg) {
        // Each line reads: time , thread name , level name , tag , message, followed by the
        // platform line separator.
        StringBuilder logBuilder = new StringBuilder()
                .append(mSimpleDateFormat.format(new Date(System.currentTimeMillis()))).append(SEPARATOR)
                .append(Thread.currentThread().getName()).append(SEPARATOR)
                .append(convertLevel(level)).append(SEPARATOR)
                .append(tag).append(SEPARATOR)
                .append(msg).append(NEW_LINE);
        if (mFileWriter != null) {
            try {
                mFileWriter.write(logBuilder.toString());
                // Flushing after every entry keeps the file current if the process dies, at the
                // cost of one disk write per call.
                mFileWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isLogPrint() {
        boolean printFlag = false;
        try {
            Class<?> cls = Class.forName("sdk.lib.BuildConfig");
            Field field = cls.getDeclaredField("logPrint");
            Object value = field.get(null);
            // A missing class or field, or a null or non-Boolean value, lands in the catch and
            // leaves printing off.
            printFlag = (Boolean) value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printFlag;
    }

    /**
     * Maps the numbers used by verbose through error (1 to 5) to names; any other number gives
     * UNKNOWN.
     */
    private static String convertLevel(int level) {
        switch (level) {
            case 1:
                return "VERBOSE";
            case 2:
                return "DEBUG";
            case 3:
                return "INFO";
            case 4:
                return "WARN";
            case 5:
                return "ERROR";
            default:
                return "UNKNOWN";
        }
    }
}
