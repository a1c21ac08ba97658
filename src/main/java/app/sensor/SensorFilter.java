/*
 * Base listener that narrows sensor events to the types given at construction: onSensorChanged
 * checks each event's sensor type against sensorTypes and passes matches to onSensorMatched, which
 * subclasses override; accuracy changes are ignored.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorFilter implements SensorEventListener {
	
    public final int[] sensorTypes;
    
    public SensorFilter (int... sensorTypes) {
        this.sensorTypes = sensorTypes;
    }
    
    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean matches = false;
        // An empty type list lets no event through.
        for (int sensorType : sensorTypes) {
            if (event.sensor.getType() == sensorType) {
                matches = true;
                break;
            }
        }
        if (matches) {
            onSensorMatched(event);
        }
    }
    
    public void onSensorMatched(SensorEvent event) {}
    
    @Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

}
