/*
 * Classifies each gyroscope reading per axis: a value above 0.5 reports TILT_POSITIVE, a value
 * below -0.5 reports TILT_NEGATIVE, and anything in between reports nothing for that axis.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

public class TiltListener extends SensorFilter{

	public final AxisCallback callback;
    public TiltListener (AxisCallback callback) {
        super(Sensor.TYPE_GYROSCOPE);
        this.callback = callback;
    }
    
    //sensor value constants
    public static final int TILT_NEGATIVE = 0;
    public static final int TILT_POSITIVE = 1;
    //tilt callback interface
    public interface AxisCallback {
    	//callbacks for three tilt axes
        void onTiltX (int tilt);
        void onTiltY (int tilt);
        void onTiltZ (int tilt);
    }

	@Override
	public void onSensorMatched(SensorEvent event) {
		final float tiltX = event.values[0];
		final float tiltY = event.values[1];
		final float tiltZ = event.values[2];
		//do not need to use completely perpendicular
		if (tiltX > 0.5f) {
			callback.onTiltX(TILT_POSITIVE);
		} else if (tiltX < -0.5f) {
			callback.onTiltX(TILT_NEGATIVE);
		}
		if (tiltY > 0.5f) {
			callback.onTiltY(TILT_POSITIVE);
		} else if (tiltY < -0.5f) {
			callback.onTiltY(TILT_NEGATIVE);
		}
		if (tiltZ > 0.5f) {
			callback.onTiltZ(TILT_POSITIVE);
		} else if (tiltZ < -0.5f) {
			callback.onTiltZ(TILT_NEGATIVE);
		}
	}
}
