// Stand-in for Huawei Mobile Services, which no registry serves: the location service connection.
package com.huawei.hms.locationSdk;

public interface LocationClient {
}
