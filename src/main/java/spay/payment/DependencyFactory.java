/*
 * Dagger factory that builds a new PaymentParams on each get call from a BonusSource, produced by
 * the module, and a ComponentScope.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyFactory implements Factory {
    public final AppModule moduleProvider;
    public final Provider dependencyProvider;

    public DependencyFactory(final AppModule moduleProvider, final dagger.internal.Provider dependencyProvider) {
        super();
        this.moduleProvider = moduleProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // The module's product must be a BonusSource and the provider's a ComponentScope, or the
        // casts throw.
        return new PaymentParams((BonusSource) moduleProvider.get(),
                (ComponentScope) dependencyProvider.get());
    }
}
