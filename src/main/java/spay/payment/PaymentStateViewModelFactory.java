/*
 * Dagger factory creating a new PaymentStateViewModel on each get() call. Per call it reads the
 * app scope, component scope, a Navigator2 from ViewModelFactory3, the binding endpoint and the
 * owner holder once each, and hands them to the constructor in that order without checking them.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentStateViewModelFactory implements Factory {
    /**
     * Only the component scope source is a javax.inject.Provider; the others are Dagger internal
     * Providers or concrete factories, all read through get().
     */
    public final dagger.internal.Provider bindingEndpointProvider;
    public final Provider componentScopeProvider;
    public final ViewModelFactory2 viewModelFactory2;
    public final ViewModelFactory3 viewModelFactory3;
    public final dagger.internal.Provider viewStateStoreProvider;

    /**
     * Constructor order matches get(): app scope factory, component scope, navigator factory,
     * binding endpoint, owner holder.
     */
    public PaymentStateViewModelFactory(ViewModelFactory2 viewModelFactory2, dagger.internal.Provider provider, ViewModelFactory3 viewModelFactory3, dagger.internal.Provider provider2, dagger.internal.Provider provider3) {
        this.viewModelFactory2 = viewModelFactory2;
        this.componentScopeProvider = provider;
        this.viewModelFactory3 = viewModelFactory3;
        this.bindingEndpointProvider = provider2;
        this.viewStateStoreProvider = provider3;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppScope appScope = (AppScope) this.viewModelFactory2.get();
        ComponentScope componentScope = (ComponentScope) this.componentScopeProvider.get();
        Navigator2 navigator2 = (Navigator2) this.viewModelFactory3.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.bindingEndpointProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) this.viewStateStoreProvider.get();
        return new PaymentStateViewModel(appScope, componentScope, navigator2, bindingEndpoint, ownerHolder);
    }
}
