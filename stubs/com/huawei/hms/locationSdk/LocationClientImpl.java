// Stand-in for Huawei Mobile Services, which no registry serves: a location service connection; with no HMS every request it writes fails.
package com.huawei.hms.locationSdk;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.a.i_2;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class LocationClientImpl implements LocationClient {
    public static final Object API = new Object();
    public static final Object CLIENT_BUILDER = new Object();

    private final Context context;

    public LocationClientImpl(Context context, Object api, Object options, Object clientBuilder) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public <T> Task<T> doWrite(LocationWriteRequest request) {
        i_2<T> task = new i_2<>();
        task.a(new ApiException(new Status(1, "HMS is not available")));
        return task;
    }
}
