/*
 * Stores, loads, lists and deletes Java-serialized objects as files in the app's private files
 * directory, keyed by file name. It also offers a Gson-based deep copy and an emptiness test.
 * saveObjectToFile and readObjectFromFile pair up through the same key, and failures are printed
 * or swallowed rather than thrown.
 */
package sdk.lib.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

public class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean existsFiles(Context context, FilenameFilter filter) {
        // list returns null when the directory cannot be read, which counts as no match.
        String[] files = context.getApplicationContext().getFilesDir().list(filter);
        return files != null && files.length > 0;
    }

    public static File[] getFiles(Context context, FileFilter filter) {
        return context.getApplicationContext().getFilesDir().listFiles(filter);
    }

    public static <T> void saveObjectToFile(Context context, String key, T object) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file with this key; an object that is not
            // Serializable makes writeObject throw, which is caught below, and can leave a partial
            // file.
            fos = context.getApplicationContext().openFileOutput(key, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T readObjectFromFile(Context context, String key) {
        Context applicationContext = context.getApplicationContext();
        Object object = null;
        try (FileInputStream fis = applicationContext.openFileInput(key);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            object = ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // a missing or unreadable file yields null
        }
        // The cast is unchecked, so a stored object of another type fails with ClassCastException
        // where the caller assigns it.
        return (T) object;
    }

    public static boolean deleteObjectFile(Context context, String key) {
        File file = context.getApplicationContext().getFileStreamPath(key);
        // Starts true so that deleting a key that has no file counts as success.
        boolean result = true;
        if (file.exists()) {
            result = file.delete();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T> T clone(T org) {
        // Copies by round-tripping through JSON, so only fields Gson serializes survive, and org
        // must be non-null for getClass to work.
        Gson gson = new Gson();
        String json = gson.toJson(org);
        T cloneObject = null;
        try {
            cloneObject = (T) gson.fromJson(json, org.getClass());
        } catch (JsonSyntaxException e) {
            // a failed round trip yields null
        }
        return cloneObject;
    }

    public static <T> boolean isEmpty(T t) {
        if (t == null) {
            return true;
        }
        // Only null, String and Collection are checked; a Map or an array is never reported empty.
        if (t instanceof String) {
            return ((String) t).isEmpty();
        }
        if (t instanceof Collection) {
            return ((Collection) t).isEmpty();
        }
        return false;
    }
}
