// Stand-in for Huawei Mobile Services, which no registry serves: a request written to the location service.
package com.huawei.hms.locationSdk;

public class LocationWriteRequest {
    public final String uri;
    public final String body;
    public final String tid;

    public LocationWriteRequest(String uri, String body, String tid) {
        this.uri = uri;
        this.body = body;
        this.tid = tid;
    }
}
