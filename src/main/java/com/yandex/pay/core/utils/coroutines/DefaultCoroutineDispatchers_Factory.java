/*
 * Stateless Dagger factory whose get() returns a new DefaultCoroutineDispatchers on every call;
 * InstanceHolder keeps one shared factory, created when the holder class is first initialised.
 */
package com.yandex.pay.core.utils.coroutines;

import dagger.internal.Factory;

public final class DefaultCoroutineDispatchers_Factory implements Factory {
    @Override
    public final Object get() {
        return new DefaultCoroutineDispatchers();
    }

    public static final class InstanceHolder {
        public static final DefaultCoroutineDispatchers_Factory INSTANCE = new DefaultCoroutineDispatchers_Factory();
    }
}
