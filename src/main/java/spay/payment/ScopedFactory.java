/*
 * Dagger factory that combines a BindingHost and a CoroutineScope from its providers into a new
 * ScopedService on each get call.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedFactory implements Factory {
    public final Provider bindingHostProvider;
    public final Provider scopeProvider;

    public ScopedFactory(Provider provider, Provider provider2) {
        this.bindingHostProvider = provider;
        this.scopeProvider = provider2;
    }

    @Override
    public final Object get() {
        BindingHost host = (BindingHost) this.bindingHostProvider.get();
        CoroutineScope scope = (CoroutineScope) this.scopeProvider.get();
        // Both values are null-checked only after both providers have run, so a null from either
        // one fails here with NullPointerException.
        host.getClass();
        scope.getClass();
        return new ScopedService(host, scope);
    }
}
