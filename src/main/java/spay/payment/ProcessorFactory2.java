/*
 * Dagger factory that assembles an EventBus: each get pulls the app scope, component scope,
 * binding endpoint, owner holder and four action or collector objects from their providers, in
 * constructor argument order, and adds a new DefaultConfig. Every call yields a new EventBus, so
 * any sharing of its parts depends on how the providers themselves are scoped.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessorFactory2 implements Factory {

    /**
     * Called once per get, as the source of the AppScope.
     */
    public final ViewModelFactory2 viewModelFactory;
    public final Provider componentScopeProvider;
    public final dagger.internal.Provider bindingEndpointProvider;
    public final dagger.internal.Provider ownerProvider;
    public final ProviderPairFactory providerPairFactory;
    public final ScopedFactory2 scopedFactory;
    public final PaymentDepsFactory paymentDepsFactory;
    public final SupervisedFactory supervisedFactory;

    public ProcessorFactory2(ViewModelFactory2 viewModelFactory,
                             dagger.internal.Provider componentScopeProvider,
                             dagger.internal.Provider bindingEndpointProvider,
                             dagger.internal.Provider ownerProvider,
                             ProviderPairFactory providerPairFactory,
                             ScopedFactory2 scopedFactory,
                             PaymentDepsFactory paymentDepsFactory,
                             SupervisedFactory supervisedFactory,
                             DefaultConfigFactory configFactory) {
        this.viewModelFactory = viewModelFactory;
        this.componentScopeProvider = componentScopeProvider;
        this.bindingEndpointProvider = bindingEndpointProvider;
        this.ownerProvider = ownerProvider;
        this.providerPairFactory = providerPairFactory;
        this.scopedFactory = scopedFactory;
        this.paymentDepsFactory = paymentDepsFactory;
        this.supervisedFactory = supervisedFactory;
    }

    @Override
    public final Object get() {
        // Each result is cast to the EventBus parameter type; a provider bound to a different type
        // fails here with ClassCastException.
        AppScope appScope = (AppScope) viewModelFactory.get();
        ComponentScope componentScope = (ComponentScope) componentScopeProvider.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();
        OwnerHolder ownerHolder = (OwnerHolder) ownerProvider.get();
        // The four factory fields are called through their own get methods, so whatever they
        // return per call, new or cached, is passed straight through.
        DispatchedSuspendAction dispatchedSuspendAction = (DispatchedSuspendAction) providerPairFactory.get();

        ScopedDispatchCollector scopedDispatchCollector = (ScopedDispatchCollector) scopedFactory.get();

        DispatchCollector dispatchCollector = (DispatchCollector) paymentDepsFactory.get();

        SupervisedOrderEditAction supervisedOrderEditAction = (SupervisedOrderEditAction) supervisedFactory.get();

        // Built directly rather than from a provider, so each EventBus gets its own DefaultConfig.
        DefaultConfig defaultConfig = new DefaultConfig();
        return new EventBus(
                appScope,
                componentScope,
                bindingEndpoint,
                ownerHolder,
                dispatchedSuspendAction,
                scopedDispatchCollector,
                dispatchCollector,
                supervisedOrderEditAction,
                defaultConfig
        );
    }
}
