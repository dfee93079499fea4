// Stand-in for Huawei Mobile Services, which no registry serves: a location settings check sent to the service.
package com.huawei.hms.support.api.entity.location.checksettings;

import android.content.Context;

import com.huawei.hms.location.LocationSettingsRequest;

import java.util.UUID;

public class CheckLocationSettingsRequest {
    private final String tid = UUID.randomUUID().toString();
    private LocationSettingsRequest locationSettingsRequest;

    public CheckLocationSettingsRequest(Context context) {
    }

    public String getTid() {
        return tid;
    }

    public void setLocationSettingsRequest(LocationSettingsRequest locationSettingsRequest) {
        this.locationSettingsRequest = locationSettingsRequest;
    }
}
