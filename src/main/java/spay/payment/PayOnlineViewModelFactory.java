package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayOnlineViewModelFactory implements Factory {
    public final ViewModelFactory2 module;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider ownerProvider;
    public final dagger.internal.Provider endpointProvider;
    public final Provider flagsProvider;

    /**
     * Providers are stored in this order: component scope, owner, endpoint, flags. All share one
     * type, so swapped arguments would still compile.
     */
    public PayOnlineViewModelFactory(ViewModelFactory2 viewModelFactory2, dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4) {
        this.module = viewModelFactory2;
        this.componentScopeProvider = provider;
        this.ownerProvider = provider2;
        this.endpointProvider = provider3;
        this.flagsProvider = provider4;
    }

    @Override
    public final Object get() {
        AppScope appScope = (AppScope) this.module.get();
        ComponentScope componentScope = (ComponentScope) this.componentScopeProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) this.ownerProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.endpointProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.flagsProvider.get();
        return new PayOnlineViewModel(appScope, componentScope, ownerHolder, bindingEndpoint, featureFlags);
    }
}
