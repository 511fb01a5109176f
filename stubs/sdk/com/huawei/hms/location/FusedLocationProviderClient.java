// A stand-in for Huawei location's fused client, not the SDK: without HMS Core there is no last
// location, so that task fails; removed callbacks are kept in `removed`.
package com.huawei.hms.location;

import android.location.Location;
import com.huawei.hmf.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class FusedLocationProviderClient {
    public final List<LocationCallback> removed = new ArrayList<>();

    public Task<Location> getLastLocation() {
        return Task.failed(new IllegalStateException("HMS Core is not installed"));
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removed.add(callback);
        return Task.done(null);
    }
}
