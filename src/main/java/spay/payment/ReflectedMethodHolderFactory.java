/*
 * Dagger factory that returns a new ReflectedMethodHolder on every get call and needs no
 * dependencies.
 */
package spay.payment;

import dagger.internal.Factory;

public final class ReflectedMethodHolderFactory implements Factory {
    @Override
    public final Object get() {
        return new ReflectedMethodHolder();
    }
}
