/*
 * Dependency-injection factory that resolves five dependencies and builds a new CardListViewModel
 * on each get(). The AppScope comes from the ViewModelFactory2 module and the rest from providers.
 * Each value is cast to the type CardListViewModel's constructor expects and passed in the same
 * order.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListViewModelFactory implements Factory {
    public final ViewModelFactory2 module;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider ownerHolderProvider;
    public final dagger.internal.Provider bindingEndpointProvider;
    public final Provider featureFlagsProvider;

    public CardListViewModelFactory(
            ViewModelFactory2 implementationApiCallWrapper,
            dagger.internal.Provider implementationFeatureFlags,
            dagger.internal.Provider implementationSpayServiceStateManager,
            dagger.internal.Provider implementationServiceStateProvider,
            dagger.internal.Provider paymentFlags
    ) {
        // Arguments are kept by position and their names differ from the fields: the second
        // becomes componentScopeProvider, the third ownerHolderProvider, the fourth
        // bindingEndpointProvider and the fifth featureFlagsProvider.
        this.module = implementationApiCallWrapper;
        this.componentScopeProvider = implementationFeatureFlags;
        this.ownerHolderProvider = implementationSpayServiceStateManager;
        this.bindingEndpointProvider = implementationServiceStateProvider;
        this.featureFlagsProvider = paymentFlags;
    }

    public final Object get() {
        AppScope appScope = (AppScope) module.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) ownerHolderProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();
        // A mismatched type fails here with ClassCastException before any view model is created.
        FeatureFlags featureFlags = (FeatureFlags) featureFlagsProvider.get();
        return new CardListViewModel(
                appScope,
                componentScope,
                ownerHolder,
                bindingEndpoint,
                featureFlags
        );
    }
}
