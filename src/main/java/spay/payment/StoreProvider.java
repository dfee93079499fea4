package spay.payment;

import dagger.internal.Factory;

/**
 * Dagger factory returning a new RetryPolicy on each get() call.
 */
public final class StoreProvider implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new RetryPolicy();
    }
}
