/*
 * Feeds synthetic events through Robolectric's ShadowSensorManager to detectors attached to a
 * ShakeController, recording onShake types and onShakeDisabled calls in heard. Each test registers
 * only the sensors it needs through add(), since the controller and detectors find sensors on the
 * activity's SensorManager; send() delivers one event with a nanosecond timestamp to every
 * registered listener. The last test registers none at first.
 */
package shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import java.util.ArrayList;
import java.util.List;
import motion.AccelerationShakeDetector;
import motion.RotationShakeDetector;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Shake detectors on the device's sensors, through the controller. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorsTest {
    private final List<String> heard = new ArrayList<>();
    private final ShakeListener listener = new ShakeListener() {
        @Override
        public void onShake(int type) {
            heard.add("shake " + type);
        }

        @Override
        public void onShakeDisabled() {
            heard.add("disabled");
        }
    };
    private Activity activity;
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        // Built but not set up: only getSystemService is needed.
        activity = Robolectric.buildActivity(Activity.class).get();
        sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
    }

    private Sensor add(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, long nanos, float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setTimestamp(nanos).setValues(new float[] {x, y, z}).build());
    }

    @Test
    public void angleDetectorFiresPastItsAngleOnly() {
        Sensor accelerometer = add(Sensor.TYPE_ACCELEROMETER);
        ShakeController controller = ShakeController.create(activity, listener);
        controller.addDetector(new ShakeDetector());
        // Gravity straight along z sets the starting orientation.
        send(accelerometer, 0, 0, 0, 9.8f);
        send(accelerometer, 1, 0, 9.8f, 0); // 90 degrees from the start
        assertTrue(heard.isEmpty());
        // Against (0, 0, 9.8) the cosine is -9.8 / sqrt(4 + 96.04), about -0.98, so about 168
        // degrees.
        send(accelerometer, 2, 0, -2f, -9.8f); // past 120 degrees
        assertEquals(List.of("shake 2"), heard);

        controller.stop();
        // stop must unregister every listener from the sensor manager.
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void accelerationDetectorWatchesOnlyItsAxes() {
        Sensor linear = add(Sensor.TYPE_LINEAR_ACCELERATION);
        add(Sensor.TYPE_ACCELEROMETER);
        AccelerationShakeDetector detector = new AccelerationShakeDetector();
        // Only the y axis is on, with 30 on each axis.
        detector.configure(false, true, false, 30, 30, 30);
        ShakeController.create(activity, listener).addDetector(detector);
        // x and z pass 30 but are not watched, and y at 29 stays under it.
        send(linear, 0, 40, 29, 40);
        assertTrue(heard.isEmpty());
        // The magnitude 31 passes 30, so the sign does not matter.
        send(linear, 1, 0, -31, 0);
        assertEquals(List.of("shake 2"), heard);
    }

    @Test
    public void rotationDetectorFiresOnTheSwingBetweenTurns() {
        Sensor gyroscope = add(Sensor.TYPE_GYROSCOPE);
        add(Sensor.TYPE_ACCELEROMETER);
        RotationShakeDetector detector = new RotationShakeDetector();
        // Only the x axis is on, with 120 on each axis.
        detector.configure(true, false, false, 120, 120, 120);
        ShakeController.create(activity, listener).addDetector(detector);
        // Pi radians per second is 180 degrees per second.
        float halfTurnPerSecond = (float) Math.PI;
        // Each event's rate counts over the time since the previous event, so this first one only
        // sets the start time.
        send(gyroscope, 0, 0, 0, 0);
        send(gyroscope, 400_000_000L, halfTurnPerSecond, 0, 0); // 72 degrees one way
        send(gyroscope, 800_000_000L, -halfTurnPerSecond, 0, 0); // back to 0
        assertTrue(heard.isEmpty());
        send(gyroscope, 1_100_000_000L, -halfTurnPerSecond, 0, 0); // 54 the other way: 126 between
        assertEquals(List.of("shake 2"), heard);
    }

    @Test
    public void missingSensorsDisableTheShake() {
        // With no sensors registered, create reports disabled at once.
        ShakeController controller = ShakeController.create(activity, listener);
        assertEquals(List.of("disabled"), heard);
        add(Sensor.TYPE_ACCELEROMETER);
        // With only an accelerometer, the rotation detector must report disabled again.
        controller.addDetector(new RotationShakeDetector());
        assertEquals(List.of("disabled", "disabled"), heard);
    }
}
