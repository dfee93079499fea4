/*
 * Dagger factory that builds a new BonusSyncProcessor on each get(), taking the bonus source from
 * a BpFactory and the binding endpoint from a provider; a null endpoint makes the processor's
 * constructor throw NullPointerException.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScopedFactory2 implements Factory {
    public final BpFactory bpFactory;
    public final Provider bindingEndpointProvider;

    public ScopedFactory2(BpFactory bpFactory, Provider provider) {
        this.bpFactory = bpFactory;
        this.bindingEndpointProvider = provider;
    }

    @Override
    public final Object get() {
        BonusSource bonusSource = (BonusSource) this.bpFactory.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.bindingEndpointProvider.get();
        return new BonusSyncProcessor(bonusSource, bindingEndpoint);
    }
}
