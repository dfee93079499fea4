/*
 * Dagger factory that creates a new PaymentRedirectViewModel on each get. It builds the AppScope
 * through the root factory and reads the component scope, binding endpoint and owner holder from
 * three providers.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory {
    public final ViewModelFactory2 rootFactory;
    public final Provider configProvider;
    public final dagger.internal.Provider repositoryProvider;
    public final dagger.internal.Provider routerProvider;

    public ViewModelProviderFactory(ViewModelFactory2 rootFactory, dagger.internal.Provider configProvider, dagger.internal.Provider repositoryProvider, dagger.internal.Provider routerProvider) {
        this.rootFactory = rootFactory;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {
        // Each call also gets a new AppScope, because the root factory creates one on every get.
        AppScope appScope = (AppScope) rootFactory.get();
        ComponentScope componentScope = (ComponentScope) configProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) repositoryProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) routerProvider.get();
        return new PaymentRedirectViewModel(appScope, componentScope, bindingEndpoint, ownerHolder);
    }
}
