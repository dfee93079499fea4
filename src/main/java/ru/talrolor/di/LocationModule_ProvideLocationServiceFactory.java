/*
 * Chooses which location service implementation to create from the mobile services APIs the device
 * reports as available. get() resolves the availability object and context, asks about each API
 * type in a fixed order, and returns a new service for the first type that is available.
 */
package ru.talrolor.di;

import android.content.Context;

import com.lansatec.core.location.google.GoogleLocationService;
import com.lansatec.core.location.huawei.HuaweiLocationService;
import com.lansatec.core.services.api.ServicesApiType;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationModule_ProvideLocationServiceFactory implements Factory {

    public final Provider<ServicesApiAvailability> servicesApiAvailabilityProvider;

    public final Provider<Context> contextProvider;

    public LocationModule_ProvideLocationServiceFactory(
        Provider<ServicesApiAvailability> servicesApiAvailabilityProvider,
        Provider<Context> contextProvider
    ) {
        this.servicesApiAvailabilityProvider = servicesApiAvailabilityProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Both values are resolved before any check, so the context is fetched whichever branch is
        // taken.
        ServicesApiAvailability servicesApiAvailability = servicesApiAvailabilityProvider.get();
        Context context = contextProvider.get();
        // EMUI 10 HMS is preferred over Google Play; plain HMS only when Google Play is missing
        if (servicesApiAvailability.isServicesAvailable(ServicesApiType.MOBILE_SERVICES)) {
            return new HuaweiLocationService(context);
        }
        if (servicesApiAvailability.isServicesAvailable(ServicesApiType.GOOGLE_PLAY)) {
            return new GoogleLocationService(context);
        }
        // Example: MOBILE_SERVICES false, GOOGLE_PLAY false and HMS true reaches this check and
        // returns a HuaweiLocationService.
        if (servicesApiAvailability.isServicesAvailable(ServicesApiType.HMS)) {
            return new HuaweiLocationService(context);
        }
        // Reached when none of the three types reports as available; the Google service is still
        // returned rather than null.
        return new GoogleLocationService(context);
    }
}
