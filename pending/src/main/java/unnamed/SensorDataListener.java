/*
 * Buffers accelerometer, gyroscope and uncalibrated gyroscope readings into three timestamp-keyed
 * maps held by `SensorBuffers`. All reads and writes of those maps happen under the buffers'
 * shared lock. Each map is trimmed from its oldest key, so it holds at most 1001 readings.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import com.huawei.riemann.gnsslocation.core.bean.sensor.SensorAccInput;
import com.huawei.riemann.gnsslocation.core.bean.sensor.SensorGyroInput;
import com.huawei.riemann.gnsslocation.core.bean.sensor.SensorGyroUncalInput;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public final class SensorDataListener implements SensorEventListener {
    public final SensorBuffers buffers;

    public SensorDataListener(SensorBuffers buffers) {
        this.buffers = buffers;
    }

    /**
     * Accuracy changes are ignored; only sample values are stored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        SensorBuffers sensorBuffers = this.buffers;
        Object lock = sensorBuffers.lock;
        // The lock object comes from `SensorBuffers`, so this callback shares it with any other
        // code that synchronizes on it.
        synchronized (lock) {
            Sensor sensor = sensorEvent.sensor;
            float[] values = sensorEvent.values;
            // Keys use the time of this callback rather than the event's own timestamp. The same
            // instant is stored in milliseconds, so 1,500,000,000 ns becomes 1500 ms.
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int type = sensor.getType();
            if (type != Sensor.TYPE_ACCELEROMETER) {
                if (type != Sensor.TYPE_GYROSCOPE) {
                    // Uncalibrated samples need six values, three rates then three biases; shorter
                    // arrays are dropped, as are any other sensor types.
                    if (type == Sensor.TYPE_GYROSCOPE_UNCALIBRATED && values.length >= 6) {
                        // The check runs before the insert, so at 1000 entries nothing is removed
                        // and the size grows to 1001; at 1001, one entry is removed first.
                        if (sensorBuffers.gyroUncal.size() > 1000) {
                            TreeMap buffer = sensorBuffers.gyroUncal;
                            buffer.remove(buffer.firstKey());
                        }
                        // Two events in the same nanosecond share a key, so the later one replaces
                        // the earlier one without growing the map.
                        sensorBuffers.gyroUncal.put(Long.valueOf(elapsedRealtimeNanos), SensorGyroUncalInput.Builder.aSensorGyroUncalInput().withUgx(values[0]).withUgy(values[1]).withUgz(values[2]).withBiasx(values[3]).withBiasy(values[4]).withBiasz(values[5]).withBt(TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos)).build());
                    }
                } else if (values.length >= 3) {
                    // The gyroscope map follows the same trimming as the other two: drop the
                    // smallest key, then insert.
                    if (sensorBuffers.gyro.size() > 1000) {
                        TreeMap buffer = sensorBuffers.gyro;
                        buffer.remove(buffer.firstKey());
                    }
                    sensorBuffers.gyro.put(Long.valueOf(elapsedRealtimeNanos), SensorGyroInput.Builder.aSensorGyroInput().withGx(values[0]).withGy(values[1]).withGz(values[2]).withBootTime(TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos)).build());
                }
            } else if (values.length >= 3) {
                // Accelerometer samples with fewer than three values are ignored and leave the map
                // untouched.
                if (sensorBuffers.acc.size() > 1000) {
                    TreeMap buffer = sensorBuffers.acc;
                    buffer.remove(buffer.firstKey());
                }
                sensorBuffers.acc.put(Long.valueOf(elapsedRealtimeNanos), SensorAccInput.Builder.aSensorAccInput().withAx(values[0]).withAy(values[1]).withAz(values[2]).withBootTime(TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos)).build());
            }
        }
    }
}
