/*
 * Lazily builds one ApiProvider from the DeviceEnvironment supplied by the dependency source and
 * registers it in the process-wide FeatureRegistry. The first get call resets the source, reads
 * the environment, null-checks the config and SDK dependencies and creates an ApiProviderImpl. If
 * that object is a Feature, it is recorded under its class and each registered FeatureListener is
 * told. Later calls return the stored provider without touching the source again.
 */
package device.signals;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import spay.payment.EmptyPlaceholder;

import zone.bi.mobile.sdk.ApiProvider;
import zone.bi.mobile.sdk.BmsSdkDependencies;
import zone.bi.mobile.sdk.core.di.meta.Feature;

public final class FeatureProvider implements ValueHolder {
    public final EmptyPlaceholder config;
    public final ValueSource dependencies;
    public ApiProvider provider;
    public final BmsSdkDependencies sdkDependencies;

    public FeatureProvider(ValueSource valueSource, EmptyPlaceholder emptyPlaceholder, BmsSdkDependencies bmsSdkDependencies) {
        this.dependencies = valueSource;
        this.config = emptyPlaceholder;
        this.sdkDependencies = bmsSdkDependencies;
    }

    @Override
    public final Object get() {
        if (this.provider == null) {
            this.dependencies.reset();
            DeviceEnvironment deviceEnvironment = (DeviceEnvironment) this.dependencies.getValue();

            // A null environment, config or SDK dependency set throws NullPointerException here,
            // before any provider is stored, so a later call starts over.
            Objects.requireNonNull(deviceEnvironment);
            Objects.requireNonNull(this.config);
            Objects.requireNonNull(this.sdkDependencies);

            ApiProviderImpl apiProviderImpl = new ApiProviderImpl(deviceEnvironment);
            this.provider = apiProviderImpl;

            if (this.provider instanceof Feature) {
                FeatureRegistry featureRegistryInstance = FeatureRegistry.instance;
                if (featureRegistryInstance == null) {
                    // The second null check inside the class lock stops two threads that both saw
                    // null from each creating a registry.
                    synchronized (FeatureRegistry.class) {
                        featureRegistryInstance = FeatureRegistry.instance;
                        if (featureRegistryInstance == null) {
                            featureRegistryInstance = new FeatureRegistry();
                            FeatureRegistry.instance = featureRegistryInstance;
                        }
                    }
                }

                ApiProvider apiProvider = this.provider;
                Feature self = (Feature) apiProvider;

                Objects.requireNonNull(self);
                // A second provider of the same class replaces the earlier entry in the features
                // map.
                featureRegistryInstance.features.put(self.getClass(), self);

                // Listeners are copied first, so a listener that adds or removes listeners inside
                // onFeatureAdded does not disturb this loop.
                Set<FeatureListener> listenersCopy = new LinkedHashSet<FeatureListener>(featureRegistryInstance.listeners);
                for (FeatureListener listener : listenersCopy) {
                    listener.onFeatureAdded();
                }
            }
        }
        return this.provider;
    }
}
