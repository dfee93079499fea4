package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PaymentViewModel. All five dependencies are resolved again on every get()
 * call.
 */
public final class PaymentViewModelFactory implements Factory {
    public final ViewModelFactory2 factory;
    public final Provider componentScopeProvider;
    public final ViewModelFactory3 navigatorFactory;
    public final dagger.internal.Provider bindingEndpointProvider;
    public final dagger.internal.Provider ownerProvider;

    public PaymentViewModelFactory(ViewModelFactory2 factory, dagger.internal.Provider componentScopeProvider,
                                   ViewModelFactory3 navigatorFactory, dagger.internal.Provider bindingEndpointProvider,
                                   dagger.internal.Provider ownerProvider) {
        this.factory = factory;
        this.componentScopeProvider = componentScopeProvider;
        this.navigatorFactory = navigatorFactory;
        this.bindingEndpointProvider = bindingEndpointProvider;
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object get() {
        AppScope appScope = (AppScope) factory.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        // The navigator comes from a ViewModelFactory3 rather than from a Provider like the other
        // dependencies.
        Navigator2 navigator = (Navigator2) navigatorFactory.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();
        OwnerHolder owner = (OwnerHolder) ownerProvider.get();

        // Argument order must match PaymentViewModel's constructor.
        return new PaymentViewModel(appScope, componentScope, navigator, bindingEndpoint, owner);
    }
}
