/*
 * Turns proximity readings into a double-shake callback: each event counts as near only when its
 * distance is exactly 0, and onDoubleShake fires when a near reading is followed by a not-near one
 * less than threshold milliseconds later.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

public class DoubleShakeListener extends SensorFilter {
    public interface Callback {
        void onDoubleShake();
    }
    
    public final Callback callback;
    public final float threshold;
    
    public DoubleShakeListener (float threshold, Callback callback) {
        super(Sensor.TYPE_PROXIMITY);
        this.callback = callback;
        this.threshold = threshold;
    }
    
    public DoubleShakeListener (Callback callback) {
    	this(1000f, callback);
    }
    
    /**
     * Starts at 0, the OFF value, so the very first event can never fire the callback.
     */
    public int lastState;
    public long lastTime = 0;
    
    @Override
    public void onSensorMatched(SensorEvent event) {
        final float distance = event.values[0];
        
        final int ON = 1;
        final int OFF = 0;
        
        final int state = (distance == 0 ? ON : OFF);
        
        final long now = System.currentTimeMillis();
        // With the 1000 ms default, a near reading at t=0 followed by distance 5 at t=400 gives
        // 400 < 1000 and a near-to-far change, so the callback fires.
        if (now-lastTime < threshold) {
        	if (ON == lastState && OFF == state) {
        		callback.onDoubleShake();
        	}
        }
        lastTime = now;
        lastState = state;
    }
}
