/*
 * Checks each linear acceleration event against per-axis thresholds set by configure. It fires at
 * most once per event, for the first watched axis whose absolute value reaches its threshold. It
 * keeps no state between events, which is why reset does nothing.
 */
package motion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import shake.ShakeController;

/**
 * Fires when the device's acceleration, gravity left out, reaches the threshold along one of the
 * axes it watches (m/s²).
 */
public class AccelerationShakeDetector extends ShakeController.Detector {

    private final boolean[] axes = new boolean[3];
    private final float[] thresholds = new float[3];

    public void configure(boolean x, boolean y, boolean z, float xSpeed, float ySpeed, float zSpeed) {
        axes[0] = x;
        axes[1] = y;
        axes[2] = z;
        thresholds[0] = xSpeed;
        thresholds[1] = ySpeed;
        thresholds[2] = zSpeed;
    }

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_LINEAR_ACCELERATION;
    }

    @Override
    protected void reset() {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        for (int i = 0; i < 3; i++) {
            // Example: with only x watched at 15, a reading of -16 on x fires, while 20 on the
            // unwatched y does not.
            if (axes[i] && Math.abs(event.values[i]) >= thresholds[i]) {
                onShakeDetected(event.timestamp);
                return;
            }
        }
    }
}
