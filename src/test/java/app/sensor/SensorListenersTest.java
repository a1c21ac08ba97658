/*
 * Tests the sensor and touch helpers by feeding them synthetic input. The first test builds sensor
 * events with Robolectric's SensorEventBuilder. DoubleShakeListener must react to proximity
 * changes, DropListener to a fall followed by landing readings on the accelerometer, and
 * TiltListener to gyroscope values, each ignoring other sensor types. The second test drives
 * GestureHandler's detector with hand-made MotionEvents on a shared clock. It checks swipes in two
 * directions, a short swipe, single and double taps, and a long press.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SensorListenersTest {
    private final List<String> log = new ArrayList<>();

    /**
     * Builds an event of the given sensor type and values and hands it straight to the listener,
     * with no SensorManager involved.
     */
    private static void feed(SensorFilter listener, int type, float... values) {
        listener.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(type)).setValues(values).build());
    }

    @Test
    public void shakeDropAndTiltFireOnlyOnTheirOwnSensorReadings() {
        DoubleShakeListener shake = new DoubleShakeListener(() -> log.add("shake"));
        feed(shake, Sensor.TYPE_ACCELEROMETER, 0f);  // other sensor: ignored
        feed(shake, Sensor.TYPE_PROXIMITY, 5f);      // off -> off
        feed(shake, Sensor.TYPE_PROXIMITY, 0f);      // off -> on
        feed(shake, Sensor.TYPE_GYROSCOPE, 5f);      // other sensor: ignored
        feed(shake, Sensor.TYPE_PROXIMITY, 5f);      // on -> off: shake
        assertEquals(List.of("shake"), log);

        DropListener drop = new DropListener(15f, 0, () -> log.add("drop"));
        // Proximity readings are ignored by the drop listener even when they carry fall-like
        // values.
        feed(drop, Sensor.TYPE_PROXIMITY, -12f, 0f, -20f);
        feed(drop, Sensor.TYPE_ACCELEROMETER, -12f, 0f, -20f);
        drop.lastFallTime -= 1; // the fall began a millisecond earlier, past the duration of 0
        // After these two landing readings, exactly one drop is logged.
        feed(drop, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f);
        feed(drop, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f);
        assertEquals(List.of("shake", "drop"), log);

        log.clear();
        TiltListener tilt = new TiltListener(new TiltListener.AxisCallback() {
            @Override public void onTiltX(int t) { log.add("x" + t); }
            @Override public void onTiltY(int t) { log.add("y" + t); }
            @Override public void onTiltZ(int t) { log.add("z" + t); }
        });
        // The tilt listener ignores accelerometer input.
        feed(tilt, Sensor.TYPE_ACCELEROMETER, 1f, 1f, 1f);
        feed(tilt, Sensor.TYPE_GYROSCOPE, 1f, -1f, 0.5f);
        // From gyroscope values 1, -1 and 0.5, only x1 and y0 are logged, and no z callback
        // happens.
        assertEquals(List.of("x1", "y0"), log);
    }

    /**
     * The event time shared by touch, swipe and tap; each gesture sets it from the Robolectric
     * uptime clock and moves it forward.
     */
    private long time;

    private void touch(GestureHandler handler, int action, float x, float y, long downTime) {
        // A single-pointer event at x, y with no meta state; downTime ties every event of a
        // gesture to its down.
        MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
        // Events go straight to the handler's detector, without a view in between.
        handler.gestureDetector.onTouchEvent(e);
        // MotionEvent objects are pooled, so each is recycled once the detector is done with it.
        e.recycle();
    }

    /**
     * Drags from 300, 300 in four 10 ms steps, then lifts; for dy of -200 the moves reach y 250,
     * 200, 150 and 100. Idling one second afterwards lets delayed gesture timers run.
     */
    private void swipe(GestureHandler handler, float dx, float dy) {
        long down = time = SystemClock.uptimeMillis();
        touch(handler, MotionEvent.ACTION_DOWN, 300, 300, down);
        for (int i = 1; i <= 4; i++) {
            time += 10;
            touch(handler, MotionEvent.ACTION_MOVE, 300 + dx * i / 4, 300 + dy * i / 4, down);
        }
        touch(handler, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Holds still for holdMs of looper time, lifts, then idles afterMs; these gaps decide between
     * tap, double tap and long press.
     */
    private void tap(GestureHandler handler, long holdMs, long afterMs) {
        long down = time = SystemClock.uptimeMillis();
        touch(handler, MotionEvent.ACTION_DOWN, 10, 10, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        time = SystemClock.uptimeMillis();
        touch(handler, MotionEvent.ACTION_UP, 10, 10, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterMs));
    }

    @Test
    public void gestureHandlerReportsFlingsScrollsTapsAndLongPress() {
        GestureHandler handler = new GestureHandler(RuntimeEnvironment.getApplication(), new GestureHandler.Callback() {
            @Override public void onDown() { log.add("down"); }
            @Override public void onUp() { log.add("up"); }
            @Override public void onSingleTap() { log.add("tap"); }
            @Override public void onDoubleTap() { log.add("double"); }
            @Override public void onLongPress() { log.add("long"); }
            @Override public void onScroll(int direction) { log.add("scroll" + direction); }
            @Override public void onFling(int direction) { log.add("fling" + direction); }
        });
        swipe(handler, 0, -200);
        // An upward 200 px swipe gives a down, two up scrolls and an up fling, with no up
        // callback.
        assertEquals(List.of("down", "scroll" + GestureHandler.SCROLL_UP, "scroll" + GestureHandler.SCROLL_UP,
                "fling" + GestureHandler.FLING_UP), log);
        log.clear();
        swipe(handler, 200, 0);
        swipe(handler, 100, 0); // short: a scroll under 120 px and no fling
        assertEquals(List.of("down", "scroll" + GestureHandler.SCROLL_RIGHT, "scroll" + GestureHandler.SCROLL_RIGHT,
                "fling" + GestureHandler.FLING_RIGHT, "down"), log);
        log.clear();

        // The first tap stands alone with 1000 ms after it; the next two are 100 ms apart and form
        // a double tap; the last is held 1000 ms to become a long press.
        tap(handler, 50, 1000);
        tap(handler, 50, 100);
        tap(handler, 50, 1000); // the second tap of a double tap, and a long press, lift with no up
        tap(handler, 1000, 0);
        assertEquals(List.of("down", "up", "tap", "down", "up", "double", "down", "down", "long"), log);
    }
}
