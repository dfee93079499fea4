/*
 * Dagger factory that returns a fresh DefaultInstance on every get call.
 */
package spay.payment;

import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory {
    @Override
    public final Object get() {
        return new DefaultInstance();
    }
}
