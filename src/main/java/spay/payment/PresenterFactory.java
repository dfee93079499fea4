/*
 * Dagger factory that wraps the DependencyPair from its provider in a new PaymentApi on every get
 * call; that pair type is the one ProcessorFactory builds.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory {

    public final Provider dependencyPairProvider;

    public PresenterFactory(Provider dependencyPairProvider) {
        this.dependencyPairProvider = dependencyPairProvider;
    }

    @Override
    public final Object get() {
        DependencyPair dependencyPair = (DependencyPair) this.dependencyPairProvider.get();
        return new PaymentApi(dependencyPair);
    }
}
