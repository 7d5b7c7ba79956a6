package com.my.camera_ocr.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for the camera screen. execute runs each task on a thread of its own pool,
 * so long loops don't hold up other tasks; executeSingle runs tasks one after another, in the
 * order given, on one thread.
 */
public class ThreadPoolManager {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void executeSingle(Runnable runnable) {
        SINGLE.execute(runnable);
    }
}
