// Stand-in for Huawei Mobile Services, which no registry serves: an HMS failure the user can resolve through an intent.
package com.huawei.hms.common;

import android.app.PendingIntent;

import com.huawei.hms.support.api.client.Status;

public class ResolvableApiException extends ApiException {
    private final PendingIntent resolution;

    public ResolvableApiException(Status status, PendingIntent resolution) {
        super(status);
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
