/*
 * Dependency-injection factory with no inputs; each get() returns a new PaymentStrategyProvider.
 */
package spay.payment;

import dagger.internal.Factory;

public final class PaymentStrategyProviderFactory implements Factory {

    public PaymentStrategyProviderFactory() {
    }

    public final Object get() {
        return new PaymentStrategyProvider();
    }
}
