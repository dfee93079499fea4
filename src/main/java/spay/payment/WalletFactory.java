/*
 * Dagger factory that, on each get call, gathers an AppScope, a ComponentScope, a ProviderWrapper
 * from the OrderProvider and a BindingEndpoint, then builds a new WalletHandler from them.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletFactory implements Factory {
    public final OrderProvider orderProvider;
    public final ViewModelFactory2 appScopeFactory;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider bindingEndpointProvider;

    public WalletFactory(ViewModelFactory2 viewModelFactory2, dagger.internal.Provider componentScope,
                         OrderProvider orderProvider, dagger.internal.Provider bindingEndpointProvider) {
        this.appScopeFactory = viewModelFactory2;
        this.componentScopeProvider = componentScope;
        this.orderProvider = orderProvider;
        this.bindingEndpointProvider = bindingEndpointProvider;
    }

    @Override
    public final Object get() {
        AppScope appScope = (AppScope) appScopeFactory.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        // The value from orderProvider is cast to ProviderWrapper, so that provider must produce
        // one. The other casts likewise depend on matching bindings and fail with
        // ClassCastException otherwise.
        ProviderWrapper providerWrapper = (ProviderWrapper) orderProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();

        return new WalletHandler(appScope, componentScope, providerWrapper, bindingEndpoint);
    }
}
