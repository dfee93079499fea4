/*
 * Dagger factory returning a new ErrorMapper on every get() call.
 */
package spay.payment;

import dagger.internal.Factory;

public final class ErrorMapperFactory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new ErrorMapper();
    }
}
