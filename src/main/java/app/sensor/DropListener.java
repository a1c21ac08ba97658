/*
 * Reports a drop from accelerometer readings. A reading with x below -9.8, y above -3 and z below
 * -threshold marks falling and restamps lastFallTime. The first later non-matching reading that
 * comes more than duration milliseconds after that stamp fires onDrop once and clears falling.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

public class DropListener extends SensorFilter {
	public final Callback callback;
	public final float threshold;
	public final long duration;
	
	public long lastFallTime = System.currentTimeMillis();
	public boolean falling = false;
	
	public interface Callback {
		void onDrop();
	}
	
    public DropListener (float threshold, long duration, Callback callback) {
        super(Sensor.TYPE_ACCELEROMETER);
        this.callback = callback;
        this.threshold = threshold;
        this.duration = duration;
    }

    public DropListener (Callback callback) {
        this(15f, 1000, callback);
    }

	@Override
	public void onSensorMatched(SensorEvent event) {
		final float accelX = event.values[0];
		final float accelY = event.values[1];
		final float accelZ = event.values[2];
		
		/*
		Vast negative jerk in z.  Make sure x is high to filter out flat drop
		*/
		if (accelX < -9.8f && accelY  > -3 &&  accelZ < -threshold) {
			lastFallTime = System.currentTimeMillis();
			falling = true;
		}
		else if (System.currentTimeMillis() - lastFallTime > duration){
			if (falling){
				falling = false;
				callback.onDrop();
			}
		}
	}
}
