package spay.payment;

import dagger.internal.Factory;

/**
 * Dagger factory returning a fresh PaymentService on each get() call.
 */
public final class ServiceProvider2 implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new PaymentService();
    }
}
