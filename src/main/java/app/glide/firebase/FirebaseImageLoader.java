/*
 * Lets Glide load image bytes from Firebase Storage references. buildLoadData pairs each reference
 * with a StorageKey and a new FirebaseFetcher. The key gives the reference its cache identity. The
 * fetcher downloads the object as a stream. loadData starts the download and hands the resulting
 * stream to Glide's callback, or reports the exception. The download task and the stream are kept
 * in fields so that cancel and cleanup can reach them later. The factory returns a fresh loader
 * for each build call and holds no state of its own.
 */
package app.glide.firebase;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * FirebaseImageLoader <p>
 * <p>
 * A Glide model loader to enable loading images from Firebase StorageReferences
 */
public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    /**
     * Log tag, used only for the warning written when a stream fails to close.
     */
    public static final String TAG = "FirebaseImageLoader";

    /**
     * Width, height and options are ignored, so every target size gets the same key and the same
     * kind of fetcher.
     */
    @Override
    @Nullable
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull StorageReference model, int width, int height, @NonNull Options options) {

        return new ModelLoader.LoadData<InputStream>(new StorageKey(model), new FirebaseFetcher(model));
    }

    @Override
    public boolean handles(@NonNull StorageReference model) {
        // Claims every reference, so no StorageReference model is skipped by this loader.
        return true;
    }


    public static class FirebaseFetcher implements DataFetcher<InputStream> {

        public StorageReference model;
        /**
         * Set in onSuccess, then closed and cleared by cleanup; it stays null if the download
         * never succeeded.
         */
        public InputStream stream;
        /**
         * Kept so that cancel can stop a download that loadData has already started.
         */
        public StreamDownloadTask downloadTask;

        public FirebaseFetcher(StorageReference model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull final DataFetcher.DataCallback<? super InputStream> callback) {
            // The task is stored before the listeners are attached, so a cancel arriving while the
            // download is running can still find it.
            downloadTask = model.getStream();
            downloadTask
                    .addOnSuccessListener(new OnSuccessListener<StreamDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(StreamDownloadTask.TaskSnapshot snapshot) {
                            // The stream is held in a field because Glide reads from it after
                            // onDataReady, and cleanup must close it later.
                            stream = snapshot.getStream();
                            callback.onDataReady(stream);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            callback.onLoadFailed(e);
                        }
                    });
        }

        @Override
        public void cleanup() {
            // If close throws, the warning is logged and stream keeps its reference, so a later
            // cleanup tries to close it again.
            if (stream != null) {
                try {
                    stream.close();
                    stream = null;
                } catch (IOException e) {
                    Log.w(TAG, "Could not close stream", e);
                }

            }
        }

        @Override
        public void cancel() {
            // A cancel that comes before loadData, or after the task has finished, does nothing.
            if (downloadTask != null && downloadTask.isInProgress()) {
                downloadTask.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came over the network, which its disk cache strategies
            // take into account.
            return DataSource.REMOTE;
        }

    }


    public static class StorageKey implements Key {

        public StorageReference model;

        public StorageKey(StorageReference model) {
            this.model = model;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The disk cache key is built only from the reference's path, encoded with the
            // platform default charset.
            messageDigest.update(model.getPath().getBytes(Charset.defaultCharset()));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Classes are compared exactly, so a subclass instance never equals a StorageKey.
            if (o == null || getClass() != o.getClass()) return false;

            StorageKey that = (StorageKey) o;

            // Equality and hashCode both delegate to StorageReference, which keeps them consistent
            // for in-memory cache lookups.
            return model.equals(that.model);
        }

        @Override
        public int hashCode() {
            return model.hashCode();
        }
    }


    public static class FirebaseImageLoaderFactory implements ModelLoaderFactory<StorageReference, InputStream> {
        @NonNull
        @Override
        public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new FirebaseImageLoader();
        }

        /**
         * Nothing to release, because the factory holds no state.
         */
        @Override
        public void teardown() {
        }
    }

}
