/*
 * Dagger factory that assembles a DispatchedEditAction from a module-supplied DetailOrderAction,
 * three providers and a CacheInstance.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DispatchedEditActionFactory implements Factory {
    public final DetailOrderActionFactory module;
    public final Provider bindingEndpointProvider;
    public final javax.inject.Provider settings;
    public final javax.inject.Provider screenStateStoreProvider;

    public DispatchedEditActionFactory(DetailOrderActionFactory detailOrderActionFactory, Provider provider, Provider provider2, Provider provider3, CacheInstanceFactory cacheInstanceFactory) {
        this.module = detailOrderActionFactory;
        this.bindingEndpointProvider = provider;
        this.settings = provider2;
        this.screenStateStoreProvider = provider3;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched again on each get. The value from settings is cast to
        // Analytics2 and the one from screenStateStoreProvider to ScreenStateStore, so those
        // providers must supply those types.
        DetailOrderAction detailOrderAction = (DetailOrderAction) this.module.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.bindingEndpointProvider.get();
        Analytics2 analytics2 = (Analytics2) this.settings.get();
        ScreenStateStore screenStateStore = (ScreenStateStore) this.screenStateStoreProvider.get();
        // A new CacheInstance is built for each call, so no two actions share one.
        CacheInstance cacheInstance = new CacheInstance();
        return new DispatchedEditAction(detailOrderAction, bindingEndpoint, analytics2, screenStateStore, cacheInstance);
    }
}
