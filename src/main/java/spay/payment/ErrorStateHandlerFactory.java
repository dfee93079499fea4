/*
 * Dagger factory that builds an ErrorStateHandler from an AppScope, a ComponentScope and a
 * BindingEndpoint, all fetched again on each get.
 */
package spay.payment;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ErrorStateHandlerFactory implements Factory {
    public final ViewModelFactory2 factory;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider bindingEndpointProvider;

    /**
     * The first provider supplies the ComponentScope and the second the BindingEndpoint. The
     * AppScope comes from viewModelFactory2.
     */
    public ErrorStateHandlerFactory(dagger.internal.Provider provider, dagger.internal.Provider provider2, ViewModelFactory2 viewModelFactory2) {
        this.factory = viewModelFactory2;
        this.componentScopeProvider = provider;
        this.bindingEndpointProvider = provider2;
    }

    @Override
    public final Object get() {
        AppScope appScope = (AppScope) this.factory.get();
        ComponentScope componentScope = (ComponentScope) this.componentScopeProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.bindingEndpointProvider.get();
        // A null ComponentScope or BindingEndpoint throws NullPointerException here, while
        // appScope is passed without that check.
        return new ErrorStateHandler(appScope, Objects.requireNonNull(componentScope), Objects.requireNonNull(bindingEndpoint));
    }
}
