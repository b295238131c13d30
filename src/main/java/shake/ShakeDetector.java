/*
 * Measures the angle between the first accelerometer reading after a reset and each later reading,
 * using the dot product over the product of lengths. It reports a shake once that angle reaches
 * the threshold, then clears start so the next reading becomes the new reference.
 */
package shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * Fires when the acceleration the device feels turns through the shake angle (120 degrees unless
 * set) away from its direction at the start.
 */
public class ShakeDetector extends ShakeController.Detector {

    private float angle = 120F;
    private float[] start;

    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_ACCELEROMETER;
    }

    @Override
    protected void reset() {
        start = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        if (start == null) {
            start = new float[]{v[0], v[1], v[2]};
            return;
        }
        // Example: a start of (0, 0, 9.8) and a reading of (0, 0, -9.8) give cos -1, which is 180
        // degrees and fires. A reading of (0, 9.8, 0) gives 90 degrees and does not.
        double dot = start[0] * v[0] + start[1] * v[1] + start[2] * v[2];
        double lengths = Math.sqrt(start[0] * start[0] + start[1] * start[1] + start[2] * start[2])
                * Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        // A zero reading (free fall) gives NaN, which never passes.
        if (Math.toDegrees(Math.acos(dot / lengths)) >= angle) {
            start = null;
            onShakeDetected(event.timestamp);
        }
    }
}
