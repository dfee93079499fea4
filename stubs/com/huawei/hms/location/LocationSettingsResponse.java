// Stand-in for Huawei Mobile Services, which no registry serves: the answer of a location settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
