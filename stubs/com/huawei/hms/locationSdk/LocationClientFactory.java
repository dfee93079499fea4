// Stand-in for Huawei Mobile Services, which no registry serves: makes the location service connection.
package com.huawei.hms.locationSdk;

import android.content.Context;

public final class LocationClientFactory {
    public static LocationClient create(Context context) {
        return new LocationClientImpl(context, LocationClientImpl.API, null, LocationClientImpl.CLIENT_BUILDER);
    }
}
