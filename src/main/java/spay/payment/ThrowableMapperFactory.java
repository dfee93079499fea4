/*
 * Dagger factory that returns a new ThrowableMapper on each get call, with no dependencies.
 */
package spay.payment;

import dagger.internal.Factory;

public final class ThrowableMapperFactory implements Factory {

    @Override
    public final Object get() {
        return new ThrowableMapper();
    }
}
