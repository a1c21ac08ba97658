// Local replacement for Firebase Storage: a Task run on a background thread. Completion, listeners
// and executors come from the real gms TaskCompletionSource; progress is posted to the main looper.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class StorageTask<ResultT> extends Task<ResultT> {
    /**
     * Work runs on this local daemon pool rather than on Firebase's own network executors.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "local-storage");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TaskCompletionSource<ResultT> source = new TaskCompletionSource<>();
    private final Task<ResultT> task = source.getTask();
    private final List<OnProgressListener<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();
    private volatile boolean canceled;

    protected final void start(Runnable work) {
        WORKERS.execute(work);
    }

    // Listeners are read when the post runs, so ones added right after the task starts still hear it.
    protected final void publishProgress(ResultT snapshot) {
        MAIN.post(() -> {
            for (OnProgressListener<? super ResultT> l : progressListeners) l.onProgress(snapshot);
        });
    }

    // Returns false when the task already finished (for example, it was cancelled).
    protected final synchronized boolean succeed(ResultT result) {
        return source.trySetResult(result);
    }

    protected final synchronized boolean fail(Exception e) {
        return source.trySetException(e);
    }

    /**
     * Cancelling completes the task at once with a message-only StorageException, without the
     * cancelled error code Firebase sets.
     */
    public final synchronized boolean cancel() {
        if (task.isComplete()) return false;
        canceled = true;
        source.setException(new StorageException("The operation was cancelled."));
        return true;
    }

    public boolean isInProgress() {
        return !task.isComplete();
    }

    /**
     * Only the plain form exists here; Firebase also offers progress listeners tied to an Activity
     * or Executor, and pause and resume on the task.
     */
    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public ResultT getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }
}
