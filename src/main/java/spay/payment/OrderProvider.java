/*
 * Dagger factory that reads a ComponentScope from its provider and wraps it in a new
 * ProviderWrapper on each get call.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderProvider implements Factory {
    public final Provider provider;

    public OrderProvider(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ComponentScope componentScope = (ComponentScope) this.provider.get();
        return new ProviderWrapper(componentScope);
    }
}
