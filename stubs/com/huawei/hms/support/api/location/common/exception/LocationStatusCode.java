// Stand-in for Huawei Mobile Services, which no registry serves: names location status codes.
package com.huawei.hms.support.api.location.common.exception;

public final class LocationStatusCode {
    public static String getStatusCodeString(int statusCode) {
        return "location status " + statusCode;
    }
}
