/*
 * Detects shakes from accelerometer samples and ignores samples less than 20 ms after the last
 * accepted one. A move counts when one axis exceeds 1.33 g with a sign opposite to that axis's
 * last counted value. When the count reaches eight times threshold, the listener fires and the
 * state resets. Three seconds without a counted move also resets it.
 */
package app.util3;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.TimeUnit;

public final class ShakeDetector implements SensorEventListener {
	public static final long MIN_INTERVAL_NS = TimeUnit.NANOSECONDS.convert(20, TimeUnit.MILLISECONDS);
	public static final float RESET_NS = TimeUnit.NANOSECONDS.convert(3, TimeUnit.SECONDS);

	public final OnShakeListener listener;
	public int shakeCount;
	public float lastX;
	public float lastY;
	public float lastZ;
	public SensorManager sensorManager;
	public long lastEventTime;
	public long lastMoveTime;
	public int threshold;

	public ShakeDetector(OnShakeListener listener, int threshold) {
		this.listener = listener;
		this.threshold = threshold;
	}

	public final void registerMove(long timestamp) {
		lastMoveTime = timestamp;
		shakeCount++;
	}

	public final void reset() {
		shakeCount = 0;
		lastX = 0;
		lastY = 0;
		lastZ = 0;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		if (event.timestamp - lastEventTime < MIN_INTERVAL_NS) {
			return;
		}

		float x = event.values[0];
		float y = event.values[1];
		// Subtracting gravity makes z read near zero for a device lying flat.
		float z = event.values[2] - SensorManager.GRAVITY_EARTH;
		lastEventTime = event.timestamp;
		// At most one axis counts per sample, tried in x, y, z order. A product of zero or less
		// means the sign flipped, or the axis has no counted value since reset zeroed it.
		if (exceedsThreshold(x) && lastX * x <= 0) {
			registerMove(event.timestamp);
			lastX = x;
		} else if (exceedsThreshold(y) && lastY * y <= 0) {
			registerMove(event.timestamp);
			lastY = y;
		} else if (exceedsThreshold(z) && lastZ * z <= 0) {
			registerMove(event.timestamp);
			lastZ = z;
		}

		long timestamp = event.timestamp;
		// Example: threshold 1 needs 8 counted moves before onShake fires.
		if (shakeCount >= 4 * (threshold * 2)) {
			reset();
			listener.onShake();
		}

		// Measured from the last counted move, not the last sample, so steady motion below the
		// limit still clears the count after 3 seconds.
		if (timestamp - lastMoveTime > RESET_NS) {
			reset();
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public final boolean exceedsThreshold(float v) {
		return Math.abs(v) > 1.33f * SensorManager.GRAVITY_EARTH;
	}

	public interface OnShakeListener {
		void onShake();
	}
}
