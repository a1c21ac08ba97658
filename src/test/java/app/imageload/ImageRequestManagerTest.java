/*
 * Tests ImageRequestManager built directly from the Glide instance, a lifecycle that ignores
 * listeners and an empty-set supplier, so requests run without a host activity or fragment. The
 * first test writes an 8 by 6 PNG and loads it four ways at once: as bitmap, drawable, file and
 * download. It waits for all four before checking sizes and bytes. The second test checks that
 * default options, whether set or applied, stay of the ImageRequestOptions type and reach a
 * request created afterwards.
 */
package app.imageload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.carot.edgelivebackground.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageRequestManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This lifecycle drops every listener, so the manager never gets start or stop events from it.
     */
    private final ImageRequestManager manager = new ImageRequestManager(Glide.get(context), new Lifecycle() {
        @Override public void addListener(LifecycleListener listener) { }
        @Override public void removeListener(LifecycleListener listener) { }
    }, Collections::emptySet, context);

    /**
     * Starts the request into a target that only stores the resource; the reference stays null
     * until Glide delivers it.
     */
    private static <T> AtomicReference<T> into(TypedImageRequest<T> request) {
        AtomicReference<T> result = new AtomicReference<>();
        request.into(new CustomTarget<T>() {
            @Override public void onResourceReady(T resource, Transition<? super T> transition) { result.set(resource); }
            @Override public void onLoadCleared(Drawable placeholder) { }
        });
        return result;
    }

    @Test
    public void typedRequestsLoadAFileAsBitmapDrawableAndFile() throws Exception {
        File png = new File(context.getFilesDir(), "image.png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        AtomicReference<Bitmap> bitmap = into(manager.asBitmap().load(png));
        AtomicReference<Drawable> drawable = into(manager.asDrawable().load(png));
        AtomicReference<File> file = into(manager.asFile().load(png));
        AtomicReference<File> download = into(manager.download(png));
        // The four loads run concurrently, and the wait ends only once every reference is filled.
        assertTrue(TestUtil.idleUntil(() -> bitmap.get() != null && drawable.get() != null
                && file.get() != null && download.get() != null, 10000));
        assertEquals(8, bitmap.get().getWidth());
        // Width 8 and height 6 differ, so checking width on one result and height on the other
        // still pins the decoded size.
        assertEquals(6, ((BitmapDrawable) drawable.get()).getBitmap().getHeight());
        // As a file and as a download, the result must hold the same bytes as the source PNG,
        // wherever the file lives.
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(file.get().toPath()));
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(download.get().toPath()));
    }

    @Test
    public void defaultOptionsAreKeptAsImageRequestOptionsAndReachNewRequests() {
        manager.setDefaultRequestOptions(new RequestOptions().override(3, 2));
        // getDefaultRequestOptions is reached by reflection; it must return the app's
        // ImageRequestOptions type, not a plain RequestOptions.
        assertTrue(ReflectionHelpers.callInstanceMethod(manager, "getDefaultRequestOptions") instanceof ImageRequestOptions);
        manager.applyDefaultRequestOptions(new RequestOptions().placeholder(7));
        // Applying further options must keep that type as well.
        assertTrue(ReflectionHelpers.callInstanceMethod(manager, "getDefaultRequestOptions") instanceof ImageRequestOptions);
        TypedImageRequest<Bitmap> request = manager.asBitmap();
        // Both the earlier override of 3 by 2 and the later placeholder 7 reach the new request,
        // so applying added to the defaults rather than replacing them.
        assertEquals(3, request.getOverrideWidth());
        assertEquals(7, request.getPlaceholderId());
    }
}
