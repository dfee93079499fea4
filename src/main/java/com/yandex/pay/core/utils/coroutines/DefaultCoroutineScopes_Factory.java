/*
 * Dagger factory that builds a new DefaultCoroutineScopes on each get() from the
 * CoroutineDispatchers supplied by its provider; the provider field is generic, so no cast is
 * needed.
 */
package com.yandex.pay.core.utils.coroutines;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCoroutineScopes_Factory implements Factory {
    public final Provider<CoroutineDispatchers> dispatchersProvider;

    public DefaultCoroutineScopes_Factory(Provider<CoroutineDispatchers> dispatchersProvider) {
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public final Object get() {
        return new DefaultCoroutineScopes(dispatchersProvider.get());
    }
}
