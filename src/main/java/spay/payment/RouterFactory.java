/*
 * Dagger factory that builds a new FlowViewModel on each get call from an app scope, a component
 * scope, a binding endpoint and an auth context, despite the class name.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouterFactory implements Factory {
    public final AppScopeFactory appModule;
    /**
     * Yields the ComponentScope.
     */
    public final Provider scopeProvider;
    /**
     * Yields the BindingEndpoint.
     */
    public final dagger.internal.Provider requestProvider;
    /**
     * Yields the AuthContext, whose state must hold a data payment event, or FlowViewModel's
     * constructor fails.
     */
    public final dagger.internal.Provider routerProvider;

    public RouterFactory(final AppScopeFactory appModule, final dagger.internal.Provider scopeProvider,
                              final dagger.internal.Provider requestProvider,
                              final dagger.internal.Provider routerProvider) {
        super();
        this.appModule = appModule;
        this.scopeProvider = scopeProvider;
        this.requestProvider = requestProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {
        // Arguments are fetched in constructor order; each product is cast, so a provider of the
        // wrong type throws ClassCastException here.
        return new FlowViewModel((AppScope) appModule.get(),
                (ComponentScope) scopeProvider.get(),
                (BindingEndpoint) requestProvider.get(),
                (AuthContext) routerProvider.get());
    }
}
