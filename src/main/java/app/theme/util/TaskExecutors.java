/*
 * Provides a shared bounded thread pool for background tasks and a helper that posts work to the
 * main thread's looper. The pool and its queue, thread factory and sizes are all built once in
 * static initialization, so every caller shares the same threads.
 */
package app.theme.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutors {

    public static final Executor THREAD_POOL_EXECUTOR;
    /**
     * With 4 processors the core size is 5 and the maximum is 9.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final int THREAD_PRIORITY = 1;
    /**
     * ThreadPoolExecutor only starts threads beyond the core size once this queue is full, so with
     * capacity 12800 extra threads appear only under that backlog; beyond it, execute throws
     * RejectedExecutionException.
     */
    public static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(12800);
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Threads are numbered from 1 in creation order, for example "AsyncTask #1".
            return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
        }
    };

    static {
        // Threads above the core size are stopped after one idle second.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                1, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
    }

    /**
     * set to thread pool
     *
     * @param command Runnable task
     */
    public static void execute(@NonNull Runnable command) {
        THREAD_POOL_EXECUTOR.execute(command);
    }

    /**
     * set to main thread
     *
     * @param command Runnable task
     */
    public static void postToMainThread(@NonNull Runnable command) {
        // A new Handler is made on each call; posted tasks run in order on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(command);
    }
}
