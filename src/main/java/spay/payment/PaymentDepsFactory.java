/*
 * Dagger factory that, on each get call, builds a new DispatchCollector from a BonusSource taken
 * from the BpFactory and a BindingEndpoint taken from its provider.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentDepsFactory implements Factory {
    public final BpFactory deps;
    public final Provider bindingEndpointProvider;

    public PaymentDepsFactory(BpFactory deps, Provider bindingEndpointProvider) {
        this.deps = deps;
        this.bindingEndpointProvider = bindingEndpointProvider;
    }

    @Override
    public final Object get() {
        // The cast relies on BpFactory producing a BonusSource, and only the BindingEndpoint is
        // null-checked below.
        BonusSource bonusSource = (BonusSource) deps.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) bindingEndpointProvider.get();
        bindingEndpoint.getClass();

        return new DispatchCollector(bonusSource, bindingEndpoint);
    }
}
