package com.carot.edgelivebackground;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared test helpers. */
public final class TestUtil {
    private TestUtil() {
    }

    /** Idles the paused main looper until work from background threads (Glide, the cropper,
     *  storage copies, AsyncTask) has delivered and the condition holds. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The deadline uses the wall clock because background threads run in real time, while the
        // paused main looper only moves when idled.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            // The short sleep gives other threads time to post before the next idle.
            Thread.sleep(10);
        }
        // One last idle after the deadline, so work posted during the final sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** androidx FileProvider caches its roots statically; a later test's new data dir needs it
     *  cleared (the cropper writes its result through the FileProvider). */
    public static void resetFileProviderCache() throws ReflectiveOperationException {
        // Reads the private static field by name. Reflection throws NoSuchFieldException when the
        // field is absent.
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
