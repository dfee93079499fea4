// Stand-in for Huawei Mobile Services, which no registry serves: whether locations can be delivered.
package com.huawei.hms.location;

public class LocationAvailability {
    private final boolean locationAvailable;

    public LocationAvailability(boolean locationAvailable) {
        this.locationAvailable = locationAvailable;
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }
}
