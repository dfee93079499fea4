/*
 * Injection provider that fetches the resources config from the app component's own provider. If
 * that provider yields null, Dagger's precondition check fails.
 */
package spay.payment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesConfigProvider implements Provider {
    public final SPayComponent component;

    public ResourcesConfigProvider(SPayComponent sPayComponent) {
        this.component = sPayComponent;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The component is cast to the concrete app component to reach its provider field, so any
        // other component type fails here.
        ResourcesConfig resourcesConfig = (ResourcesConfig) ((SPayAppComponent) this.component).resourcesProvider.get();
        Preconditions.checkNotNullFromComponent(resourcesConfig);
        return resourcesConfig;
    }
}
