/*
 * Connects sensor detectors to a ShakeListener. create gets the SensorManager, and addDetector
 * registers each Detector as a sensor listener. A detector that passes its threshold calls back
 * into onDetected through its controller field. onDetected drops detections too close to the
 * previous one, then either starts the bound view's animation, whose end listener forwards the
 * shake, or tells the listener directly. All detectors share one lastDetection, so detections from
 * different sensors merge into one shake too; stop unregisters them all.
 */
package shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs shake detectors on the device's sensors and tells the listener when one of them fires.
 */
public class ShakeController {

    /**
     * Click type reported for a shake (0 is the button, 1 the hot area, 3 the ad body).
     */
    private static final int SHAKE_TYPE = 2;

    /**
     * Detections less than this apart (sensor time, ns) belong to one shake, which fires only at
     * its first: a detector added again while the device is still shaking takes its first reading
     * mid-shake as the start, and the next swing passes its threshold again.
     */
    private static final long SHAKE_GAP_NANOS = 1_000_000_000L;

    private final SensorManager sensorManager;
    private final ShakeListener listener;
    private final List<Detector> detectors = new ArrayList<>();
    private ShakeAnimatable view;
    /**
     * Starts one gap below zero, so the first detection always fires: a timestamp of 0 differs by
     * exactly SHAKE_GAP_NANOS, which is not less than the gap.
     */
    private long lastDetection = -SHAKE_GAP_NANOS;

    private ShakeController(SensorManager sensorManager, ShakeListener listener) {
        this.sensorManager = sensorManager;
        this.listener = listener;
    }

    /**
     * Without an activity or an accelerometer, the listener hears onShakeDisabled before this
     * returns.
     */
    public static ShakeController create(Activity activity, ShakeListener listener) {
        SensorManager sensorManager = activity == null ? null : (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShakeController controller = new ShakeController(sensorManager, listener);
        // The controller is returned even when shake is disabled. With no SensorManager, every
        // later addDetector reports onShakeDisabled as well.
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            listener.onShakeDisabled();
        }
        return controller;
    }

    /**
     * Starts the detector on its sensor. Adding a running detector again changes nothing; a
     * missing sensor makes the listener hear onShakeDisabled.
     */
    public void addDetector(Detector detector) {
        // contains compares by equals, which is identity unless a detector overrides it, so one
        // instance is never registered twice.
        if (detectors.contains(detector)) {
            return;
        }
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(detector.getSensorType());
        if (sensor == null) {
            listener.onShakeDisabled();
            return;
        }
        // Setting controller before registering means the very first sensor event already has
        // somewhere to report.
        detector.controller = this;
        // Clears readings kept from an earlier run, so a detector that was stopped and added again
        // takes a fresh reference.
        detector.reset();
        detectors.add(detector);
        // With no Handler given, events arrive on the main looper, so onDetected and the listener
        // calls run on that thread.
        sensorManager.registerListener(detector, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * A bound view plays its animation for each shake, and the listener hears the shake when the
     * animation ends.
     */
    public void bind(ShakeAnimatable view) {
        // Binding again replaces the view. The old view keeps its listener but no longer receives
        // start.
        this.view = view;
        view.setListener(new AnimationEndListener() {
            @Override
            public void onShakeEnd(int code) {
                // The code passed back is the SHAKE_TYPE that onDetected gave to start.
                listener.onShake(code);
            }
        });
    }

    /**
     * Stops every detector; detectors added later run again.
     */
    public void stop() {
        // detectors holds entries only when sensorManager exists, so this loop never touches a
        // null manager. Clearing controller makes a detector drop any event still queued, because
        // onShakeDetected checks it for null.
        for (Detector detector : detectors) {
            sensorManager.unregisterListener(detector);
            detector.controller = null;
        }
        detectors.clear();
    }

    private void onDetected(long timestamp) {
        // Each detection is compared with the last one, not the first, and lastDetection moves
        // even for merged ones. For example, detections at 0.0 s, 0.6 s and 1.3 s fire only at 0.0
        // s; a quiet second must pass before the next fire.
        boolean sameShake = timestamp - lastDetection < SHAKE_GAP_NANOS;
        lastDetection = timestamp;
        if (sameShake) {
            return;
        }
        // With no bound view the shake is reported at once; with one, it is reported only after
        // the animation ends.
        if (view != null) {
            view.start(SHAKE_TYPE);
        } else {
            listener.onShake(SHAKE_TYPE);
        }
    }

    /**
     * Reads one sensor and calls onShakeDetected when the readings pass its threshold.
     */
    public abstract static class Detector implements SensorEventListener {

        /**
         * Set by addDetector and cleared by stop; null means the detector is not running.
         */
        private ShakeController controller;

        /**
         * The type of the sensor read, one of the Sensor.TYPE_ constants.
         */
        protected abstract int getSensorType();

        /**
         * Forgets earlier readings; called each time the detector starts.
         */
        protected abstract void reset();

        /**
         * timestamp is the time of the sensor event that passed the threshold.
         */
        protected void onShakeDetected(long timestamp) {
            if (controller != null) {
                controller.onDetected(timestamp);
            }
        }

        /**
         * Accuracy changes play no part in detection, so subclasses only implement
         * onSensorChanged.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
