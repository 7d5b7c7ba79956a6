/*
 * Runs shell commands and returns their standard output or exit status. The single-string helper
 * execs the command line directly. The others start su and write each array element into its
 * standard input unchanged and with nothing between elements, so each element needs its own
 * trailing newline to run as a separate command. Failures are printed and become an empty or
 * partial string or false rather than an exception.
 */
package com.my.rct.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ExecUtils {

    public static String getExecResultNoSu(String str) {
        InputStream inputStream = null;
        BufferedReader localBufferedReader = null;
        StringBuilder localStringBuilder = new StringBuilder();
        try {
            // Runtime.exec splits this string on whitespace and starts the program without a
            // shell, so pipes or redirections are passed as plain arguments, and the process is
            // not waited for.
            Process pcs = Runtime.getRuntime().exec(str);
            inputStream = pcs.getInputStream();
            localBufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            while ((line = localBufferedReader.readLine()) != null) {
                localStringBuilder.append(line);
                // A newline follows every line read, so the result ends with one even when the
                // command's last line had none.
                localStringBuilder.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After a failure this holds whatever was read before the exception, possibly nothing.
        return localStringBuilder.toString();
    }

    public static String getExecResult(String[] cmd) {
        InputStream inputStream = null;
        BufferedReader localBufferedReader = null;
        StringBuilder str = new StringBuilder();
        try {
            Process pcs = Runtime.getRuntime().exec("su");
            DataOutputStream outputStream = new DataOutputStream(pcs.getOutputStream());
            for (String x : cmd) {
                // Uses the platform default charset; execBySuUtf8 is the variant that forces
                // UTF-8.
                outputStream.write(x.getBytes());
            }
            outputStream.flush();
            // Closing stdin ends the shell's input so it can exit; otherwise the read loop below
            // would not reach end of stream.
            outputStream.close();
            inputStream = pcs.getInputStream();
            localBufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            while ((line = localBufferedReader.readLine()) != null) {
                // Line breaks are dropped, so output lines ab and cd come back as abcd; the exit
                // status below is waited for but ignored.
                str.append(line);
            }
            localBufferedReader.close();
            inputStream.close();
            pcs.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str.toString();
    }

    public static boolean execBySu(String[] cmd, ProcessListener procListener) {
        BufferedReader localBufferedReader = null;
        boolean isSuccess = false;
        InputStream inputStream = null;
        try {
            Process pcs = Runtime.getRuntime().exec("su");
            DataOutputStream outputStream = new DataOutputStream(pcs.getOutputStream());
            for (String x : cmd) {
                outputStream.write(x.getBytes());
            }
            outputStream.flush();
            outputStream.close();
            inputStream = pcs.getInputStream();
            localBufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            while ((line = localBufferedReader.readLine()) != null) {
                // Each output line, without its terminator, reaches the listener in order on the
                // calling thread; a null listener throws once output arrives, which makes the
                // method return false.
                procListener.process(line);
            }
            localBufferedReader.close();
            inputStream.close();
            int exitVal = pcs.waitFor();
            // Only exit status 0 counts as success; a shell reports the status of its last
            // command, so an earlier failing command can still yield true.
            isSuccess = exitVal == 0;
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still closes the streams before this false is returned.
            return false;
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }
    
    public static boolean execBySu(String[] cmd) {
        boolean isSuccess = false;
        try {
            Process pcs = Runtime.getRuntime().exec("su");
            DataOutputStream outputStream = new DataOutputStream(pcs.getOutputStream());
            for (String x : cmd) {
                outputStream.write(x.getBytes());
            }
            outputStream.flush();
            outputStream.close();
            // Output is never read here; this only waits for su to finish and checks its status.
            int exitVal = pcs.waitFor();
            isSuccess = exitVal == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isSuccess;
    }
    public static boolean execBySuUtf8(String[] cmd) {
        boolean isSuccess = false;
        try {
            Process pcs = Runtime.getRuntime().exec("su");
            DataOutputStream outputStream = new DataOutputStream(pcs.getOutputStream());
            for (String x : cmd) {
                // Same as execBySu without a listener, except the command text is always encoded
                // as UTF-8 whatever the default charset.
                outputStream.write(x.getBytes(StandardCharsets.UTF_8));
            }
            outputStream.flush();
            outputStream.close();
            int exitVal = pcs.waitFor();
            isSuccess = exitVal == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isSuccess;
    }

    /**
     * Callback for execBySu that is called once for each line read.
     */
    public interface ProcessListener {
        void process(String line);
    }
}
