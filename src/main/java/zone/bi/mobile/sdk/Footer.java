/*
 * Wraps the SdkBase injection registry and lazily builds a FeatureProvider: the first request to
 * core fetches the DeviceEnvironment from the registry graph, initializes it, and combines its
 * component with the stored settings and logger.
 */
package zone.bi.mobile.sdk;

import android.content.Context;

import device.signals.DeviceEnvironment;
import device.signals.EnvironmentComponent;
import device.signals.FeatureProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Providers;

import spay.payment.EmptyPlaceholder;
import npi.spay.v0$$ExternalSyntheticLambda0;

public final class Footer extends SdkBase {

    public final EmptyPlaceholder settings;
    public final v0$$ExternalSyntheticLambda0 logger;

    // created lazily on first use
    public final DoubleCheck<FeatureProvider> core = (DoubleCheck<FeatureProvider>)
    DoubleCheck.provider(Providers.asDaggerProvider(() -> {
        // DoubleCheck caches the result, so this runs once per instance.
        DeviceEnvironment environment = registry.graph.get(DeviceEnvironment.class);
        environment.init();
        EnvironmentComponent component = environment.component();
        return new FeatureProvider(
                    component,
                    Footer.this.settings,
                    Footer.this.logger);
    }));

    public Footer(final Context context,
                  final EmptyPlaceholder settings,
                  final v0$$ExternalSyntheticLambda0 logger) {
        // core is built before settings and logger are assigned; the lambda reads them only later.
        super(context);

        this.settings = settings;
        this.logger = logger;
    }

}
