/*
 * Dagger factory that, on each get call, takes an AppScope, a ComponentScope, a BindingEndpoint
 * and a ConfigHolder from its four sources and builds a new BankAccountViewModel from them.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankAccountViewModelFactory implements Factory {
    public final ViewModelFactory2 factory;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider bindingEndpointProvider;
    public final dagger.internal.Provider configProvider;

    public BankAccountViewModelFactory(ViewModelFactory2 appScopeFactory, dagger.internal.Provider componentScope,
                                       dagger.internal.Provider bindingEndpoint, dagger.internal.Provider config) {
        this.factory = appScopeFactory;
        this.componentScopeProvider = componentScope;
        this.bindingEndpointProvider = bindingEndpoint;
        this.configProvider = config;
    }

    @Override
    public final Object get() {
        // The casts rely on each provider yielding the matching type, and a wrong binding fails
        // here with ClassCastException. The argument order below must match the
        // BankAccountViewModel constructor.
        AppScope appScope = (AppScope) factory.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();
        ConfigHolder config = (ConfigHolder) configProvider.get();

        return new BankAccountViewModel(appScope, componentScope, bindingEndpoint, config);
    }
}
