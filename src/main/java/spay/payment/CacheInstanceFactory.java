/*
 * Dagger factory that returns a new CacheInstance on every get call and needs no dependencies.
 */
package spay.payment;

import dagger.internal.Factory;

public final class CacheInstanceFactory implements Factory {
    @Override
    public final Object get() {
        return new CacheInstance();
    }
}
