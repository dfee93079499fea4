package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorViewHandlerFactory implements Factory {
    public final ViewModelFactory2 module;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider endpointProvider;
    public final dagger.internal.Provider ownerProvider;

    /**
     * Providers are stored as component scope, endpoint, owner. get passes them in the handler
     * constructor's order, where endpoint comes before owner.
     */
    public ErrorViewHandlerFactory(ViewModelFactory2 viewModelFactory2, dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3) {
        this.module = viewModelFactory2;
        this.componentScopeProvider = provider;
        this.endpointProvider = provider2;
        this.ownerProvider = provider3;
    }

    @Override
    public final Object get() {
        AppScope appScope = (AppScope) this.module.get();
        ComponentScope componentScope = (ComponentScope) this.componentScopeProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.endpointProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) this.ownerProvider.get();
        return new ErrorViewStatusHandler(appScope, componentScope, bindingEndpoint, ownerHolder);
    }
}
