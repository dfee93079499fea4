/*
 * Picks an SMS user-consent detector by asking ServicesApiAvailability about three service types
 * in a fixed order. The first type reported available decides between HuaweiSmsUserConsentDetector
 * and GoogleSmsUserConsentDetector, both built with the same Context and logger. When none is
 * reported available, the Google detector is still returned, so get never yields null.
 */
package ru.talrolor.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.services.api.ServicesApiType;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.lansatec.core.smsretriever.google.GoogleSmsUserConsentDetector;
import com.lansatec.core.smsretriever.huawei.HuaweiSmsUserConsentDetector;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory implements Factory {
    public final Provider<ServicesApiAvailability> servicesApiAvailabilityProvider;
    public final Provider<Context> contextProvider;
    public final Provider<LentaLogger> loggerProvider;

    /**
     * The logger comes first as a DelegateFactory, so the parameter order differs from the field
     * order; callers must pass the logger before the other two.
     */
    public SmsRetrieverUserConsentModule_ProvideSmsUserConsentDetectorFactory(DelegateFactory loggerProvider, Provider servicesApiAvailabilityProvider, Provider contextProvider) {
        this.servicesApiAvailabilityProvider = servicesApiAvailabilityProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // All three values are resolved before any check, so the context and logger are created
        // even though only one detector uses them.
        ServicesApiAvailability availability = servicesApiAvailabilityProvider.get();
        Context context = contextProvider.get();
        LentaLogger logger = loggerProvider.get();
        // Preference order: newer HMS, then Google Play, then any HMS; Google is the fallback.
        if (availability.isServicesAvailable(ServicesApiType.MOBILE_SERVICES)) {
            return new HuaweiSmsUserConsentDetector(context, logger);
        }
        if (availability.isServicesAvailable(ServicesApiType.GOOGLE_PLAY)) {
            return new GoogleSmsUserConsentDetector(context, logger);
        }
        if (availability.isServicesAvailable(ServicesApiType.HMS)) {
            return new HuaweiSmsUserConsentDetector(context, logger);
        }
        // Reached only when none of the three types is reported available.
        return new GoogleSmsUserConsentDetector(context, logger);
    }
}
