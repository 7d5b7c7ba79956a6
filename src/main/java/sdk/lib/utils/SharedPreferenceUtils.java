/*
 * Stores and reads typed values in Android SharedPreferences, defaulting to the file
 * "SharedPreference" and, when no Context is given, to the Application found by reflection. Writes
 * pick a native put method from the value's runtime type and store anything else as Gson JSON
 * text, committing synchronously. Reads funnel into the five-argument get, which picks a getter
 * from a Class token and falls back to parsing JSON. List and Type readers fetch the raw string
 * first and then parse it. The cached Application and one Gson instance are shared static state.
 */
package sdk.lib.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

//
// SharedPreference工具
//
public class SharedPreferenceUtils {

    // 当前APP的Application.
    private static Application mApplication;
    /**
     * Calls ActivityThread.currentApplication reflectively on first use and caches the result; if
     * any reflective step fails, the stack trace is printed and null is returned, so the lookup
     * runs again on the next call.
     */
    private static Application getContext() {
        if (mApplication == null) {
            try {
                Class atClass = Class.forName("android.app.ActivityThread");
                Method currentApplicationMethod = atClass.getDeclaredMethod("currentApplication");
                mApplication = (Application)currentApplicationMethod.invoke(null);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return mApplication;
    }

    /**
     * Used by every overload that takes no fileName, and by remove.
     */
    private static final String DEF_FILE_NAME = "SharedPreference";

    /**
     * One Gson both serialises and parses; Gson instances can be shared across threads.
     */
    private static final Gson gson = new Gson();

    //
    // 写入值/List/Map
    //
    public static boolean set(String key, Object value) {
        return set(getContext(), key, value);
    }
    public static boolean set(String fileName, String key, Object value) {
        return set(getContext(), fileName, key, value);
    }
    /**
     * Checks run in order and only exact boxed types match, so a Double such as 3.5 goes to the
     * last branch and is stored as the string "3.5"; a null value also reaches that branch and
     * becomes the text "null".
     */
    public static boolean set(Context context, String fileName, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if(value instanceof Integer)
            editor.putInt(key, (Integer)value);
        else if(value instanceof Boolean)
            editor.putBoolean(key, (Boolean)value);
        else if(value instanceof String)
            editor.putString(key, (String)value);
        else if(value instanceof Float)
            editor.putFloat(key, (Float)value);
        else if(value instanceof Long)
            editor.putLong(key, (Long)value);
        else
            editor.putString(key, gson.toJson(value));
        // commit writes to disk before returning and reports whether the write succeeded.
        return editor.commit();
    }
    public static boolean set(Context context, String key, Object value) {
        return set(context, DEF_FILE_NAME, key, value);
    }
    public static <T> boolean setList(String key, List<T> list) {
        return setList(getContext(), key, list);
    }
    public static <T> boolean setList(Context context, String key, List<T> list) {
        // T is erased, so this token carries no concrete element type; the resulting JSON is a
        // String and is stored through putString.
        Type t = new TypeToken<List<T>>(){}.getType();
        return set(context, DEF_FILE_NAME, key, gson.toJson(list, t));
    }
    /**
     * For a Map argument, overload resolution prefers this method over set(String, Object) because
     * it is more specific.
     */
    public static <K,V> boolean set(String key, Map<K,V> map) {
        return set(getContext(), key, map);
    }
    public static <K,V> boolean set(Context context, String key, Map<K,V> map) {
        Type t = new TypeToken<Map<K,V>>(){}.getType();
        return set(context, DEF_FILE_NAME, key, gson.toJson(map, t));
    }

    //
    // 读取值/List/Map
    // 注意：必须为get方法提供预设值.
    //
    public static <T> T get(String key, Class<T> defaultValue) {
        return get(getContext(), key, defaultValue);
    }
    /**
     * If the argument is a Class object, the Class overload above is chosen instead, and the key
     * is read with a null default.
     */
    public static <T> T get(String key, T defaultValue) {
        return get(getContext(), key, defaultValue);
    }
    public static <T> T get(String fileName, String key, T defaultValue) {
        // The default's runtime class selects the getter, so defaultValue must not be null;
        // get("f", "k", 5) reads through getInt with 5 as the fallback.
        return get(getContext(), fileName, key, defaultValue, defaultValue.getClass());
    }
    public static <T> T get(String fileName, String key, Class<?> c) {
        // With no default, a missing key yields null.
        return get(getContext(), fileName, key, null, c);
    }
    public static <T> T get(Context context, String key, T defaultValue) {
        return get(context, DEF_FILE_NAME, key, defaultValue, defaultValue.getClass());
    }
    public static <T> T get(Context context, String key, Class<T> c) {
        return get(context, DEF_FILE_NAME, key, null, c);
    }
    public static <T> List<T> getList(String key, Class<T> clazz) {
        return getList(getContext(), key, clazz);
    }
    public static <T> List<T> getList(Context context, String key, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime, so getList(ctx, "k", User.class) parses
        // the elements as User.
        Type t = TypeToken.getParameterized(List.class, clazz).getType();
        // A missing key reads as "", which makes this method return null rather than an empty
        // list.
        String s = get(context, key, "");
        if(s != null && !s.isEmpty())
            return gson.fromJson(s, t);
        return null;
    }
    public static Object get(String key, Type clazz) {
        return get(getContext(), key, clazz);
    }
    public static Object get(Context context, String key, Type clazz) {
        // Same flow as getList, but the caller supplies the full Type, for example a TypeToken
        // type for Map<String, Integer>.
        String s = get(context, key, "");
        if(s != null && !s.isEmpty())
            return gson.fromJson(s, clazz);
        return null;
    }
    public static <T> T get(Context context, String fileName, String key, T defaultValue, Class<?> c) {
        if(defaultValue == null && c == null) throw new NullPointerException();
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // With no default, an absent key returns null before any getter runs, so a primitive never
        // falls back to 0 or false.
        if (defaultValue == null && !sp.contains(key))
            return null;
        // A non-null default is cast to c's boxed type. With c = Integer.class, a null default and
        // a present key, getInt uses 0 as its fallback and returns the stored int.
        if (c.equals(Integer.class))
            return (T)Integer.valueOf(sp.getInt(key, defaultValue != null ? (Integer) defaultValue : 0));
        else if (c.equals(Boolean.class))
            return (T)Boolean.valueOf(sp.getBoolean(key, defaultValue != null ? (Boolean) defaultValue : false));
        else if (c.equals(String.class))
            return (T)sp.getString(key, (String) defaultValue);
        else if (c.equals(Float.class))
            return (T)Float.valueOf(sp.getFloat(key, defaultValue != null ? (Float) defaultValue : 0f));
        else if (c.equals(Long.class))
            return (T)Long.valueOf(sp.getLong(key, defaultValue != null ? (Long) defaultValue : 0L));

        // Any other class is treated as JSON text parsed into c. An empty string, a null parse
        // result or any thrown exception all yield defaultValue.
        try {
            Object value = null;
            String s = sp.getString(key, "");
            if(!s.isEmpty())
                value = gson.fromJson(s, c);
            return (T) (value != null ? value : defaultValue);
        } catch (Exception e) { }
        return defaultValue;
    }

    //
    // 删除.
    //
    public static boolean remove(Context context, String key) {
        // Always targets the default file; values written under another fileName are not touched.
        SharedPreferences sp = context.getSharedPreferences(DEF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        return editor.commit();
    }
}
