// Stand-in for Huawei Mobile Services, which no registry serves: with no HMS, every location request fails and each callback hears the location is unavailable.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.a.i_2;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class FusedLocationProviderClient {
    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    private static <T> Task<T> unavailable() {
        i_2<T> task = new i_2<>();
        task.a(new ApiException(new Status(1, "HMS is not available")));
        return task;
    }

    public Task<Location> getLastLocation() {
        return unavailable();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (callback != null) {
            callback.onLocationAvailability(new LocationAvailability(false));
        }
        return unavailable();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return unavailable();
    }
}
