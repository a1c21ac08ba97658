/*
 * Tests FirebaseImageLoader, the Glide loader for storage references, against files on local disk.
 * Before each test a 5 by 7 PNG is written under the app's files directory and the FirebaseStorage
 * root property is set to that directory; after each test the earlier value is restored or
 * cleared. One test loads a bitmap end to end through Glide. The other drives a fetcher directly:
 * a missing object fails with a StorageException, cancel and cleanup do nothing harmful before or
 * after loading, and cleanup closes the stream it handed out.
 */
package app.glide.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.carot.edgelivebackground.TestUtil;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FirebaseImageLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before putAnImageInStorage changes it, so
     * restoreRoot can put it back.
     */
    private final String oldRoot = System.getProperty(FirebaseStorage.ROOT_PROPERTY);

    @Before
    public void putAnImageInStorage() throws IOException {
        File root = new File(context.getFilesDir(), "storage");
        new File(root, "bucket/loader").mkdirs();
        // A blank RGB image 5 wide and 7 high; the unequal sides let a check on height alone show
        // the image was decoded the right way up.
        ImageIO.write(new BufferedImage(5, 7, BufferedImage.TYPE_INT_RGB), "png", new File(root, "bucket/loader/a.png"));
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, root.getPath());
    }

    @After
    public void restoreRoot() {
        // The property is cleared rather than set, because System.setProperty rejects a null
        // value.
        if (oldRoot == null) System.clearProperty(FirebaseStorage.ROOT_PROPERTY);
        else System.setProperty(FirebaseStorage.ROOT_PROPERTY, oldRoot);
    }

    private static StorageReference ref(String path) {
        return FirebaseStorage.getInstance().getReferenceFromUrl("gs://bucket/loader/" + path);
    }

    @Test
    public void glideLoadsAnImageFromAStorageReference() throws Exception {
        AtomicReference<Bitmap> bitmap = new AtomicReference<>();
        // The target only stores the delivered bitmap; the AtomicReference carries it out of the
        // callback to the assertions.
        Glide.with(context).asBitmap().load(ref("a.png")).into(new CustomTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> t) { bitmap.set(resource); }
            @Override public void onLoadCleared(Drawable placeholder) { }
        });
        // The load is asynchronous, so the check waits on idleUntil with a limit of 10000 for the
        // bitmap to arrive.
        assertTrue(TestUtil.idleUntil(() -> bitmap.get() != null, 10000));
        assertEquals(7, bitmap.get().getHeight());
    }

    /**
     * Runs a fetcher and returns whatever its callback delivers, the stream on success or the
     * exception on failure, so callers check the type of the result.
     */
    private static AtomicReference<Object> load(DataFetcher<InputStream> fetcher) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override public void onDataReady(InputStream data) { result.set(data); }
            @Override public void onLoadFailed(Exception e) { result.set(e); }
        });
        assertTrue(TestUtil.idleUntil(() -> result.get() != null, 10000));
        return result;
    }

    @Test
    public void fetcherReportsMissingObjectsAndCleanupClosesTheStreamItHandedOver() throws Exception {
        FirebaseImageLoader loader = new FirebaseImageLoader();
        // none.png was never written, so this fetch must fail, and the callback's exception must
        // be a StorageException.
        assertTrue(load(loader.buildLoadData(ref("none.png"), 1, 1, new Options()).fetcher).get() instanceof StorageException);

        // The cast exposes the fetcher's downloadTask and stream fields for inspection.
        FirebaseImageLoader.FirebaseFetcher fetcher =
                (FirebaseImageLoader.FirebaseFetcher) loader.buildLoadData(ref("a.png"), 1, 1, new Options()).fetcher;
        fetcher.cancel();   // nothing to cancel before loading
        fetcher.cleanup();  // nor to close
        InputStream stream = (InputStream) load(fetcher).get();
        fetcher.cancel();   // a finished download is left alone
        // The finished download task must not be marked cancelled.
        assertFalse(fetcher.downloadTask.isCanceled());
        // The stream stays open and readable until cleanup is called.
        assertTrue(stream.read() >= 0);
        fetcher.cleanup();
        assertNull(fetcher.stream);
        // Reading through the kept reference now fails, which shows cleanup closed the stream and
        // did not just drop it.
        assertThrows(IOException.class, stream::read);
    }
}
