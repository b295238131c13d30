/*
 * Integrates gyroscope rates into an angle per axis and fires when the spread between the least
 * and the most angle reached on a watched axis meets that axis's threshold in degrees. The first
 * event after a reset only records its timestamp. Firing resets every axis, so the next shake is
 * measured afresh.
 */
package motion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import shake.ShakeController;

/**
 * Fires when the device, turning back and forth about one of the axes it watches, has swung
 * through the threshold in degrees between its furthest turns either way.
 */
public class RotationShakeDetector extends ShakeController.Detector {

    private final boolean[] axes = new boolean[3];
    /**
     * Thresholds are whole degrees, compared against a spread converted from radians.
     */
    private final int[] thresholds = new int[3];
    // Per axis: the angle turned since the start, and the least and most it has been (radians).
    private final double[] angle = new double[3];
    private final double[] min = new double[3];
    private final double[] max = new double[3];
    private long lastTimestamp;

    public void configure(boolean x, boolean y, boolean z, int xDegree, int yDegree, int zDegree) {
        axes[0] = x;
        axes[1] = y;
        axes[2] = z;
        thresholds[0] = xDegree;
        thresholds[1] = yDegree;
        thresholds[2] = zDegree;
    }

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_GYROSCOPE;
    }

    @Override
    protected void reset() {
        for (int i = 0; i < 3; i++) {
            angle[i] = 0;
            min[i] = 0;
            max[i] = 0;
        }
        lastTimestamp = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The gyroscope gives rad/s; the time between events (ns) turns it into an angle.
        if (lastTimestamp != 0) {
            // Example: events 20 ms apart give 0.02 s, so 3 rad/s about x adds 0.06 rad to
            // angle[0].
            double seconds = (event.timestamp - lastTimestamp) / 1e9;
            for (int i = 0; i < 3; i++) {
                angle[i] += event.values[i] * seconds;
                min[i] = Math.min(min[i], angle[i]);
                max[i] = Math.max(max[i], angle[i]);
                // The spread is measured, not the distance from the start. Min and max begin at 0,
                // so swinging to +0.5 rad and then to -0.5 rad gives 1 rad, about 57 degrees,
                // which fires a threshold of 45.
                if (axes[i] && Math.toDegrees(max[i] - min[i]) >= thresholds[i]) {
                    // reset also zeroes lastTimestamp, and the return skips the update below, so
                    // the next event only restarts the timing.
                    reset();
                    onShakeDetected(event.timestamp);
                    return;
                }
            }
        }
        lastTimestamp = event.timestamp;
    }
}
