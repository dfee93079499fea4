/*
 * Dagger factory producing a new RedirectionConfigImpl on each get() from a coroutine-scopes
 * provider and a GetRedirectionConfigUseCase_Factory. The use-case factory is held as a concrete
 * field, not through a Provider interface, and get() asks that factory's own get() for the use
 * case before building the config.
 */
package com.yandex.pay;

import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.domain.usecases.GetRedirectionConfigUseCase;
import com.yandex.pay.domain.usecases.GetRedirectionConfigUseCase_Factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedirectionConfigImpl_Factory implements Factory {
    public final Provider<CoroutineScopes> coroutineScopesProvider;

    public final GetRedirectionConfigUseCase_Factory getRedirectionConfigUseCaseProvider;

    /**
     * The first parameter is a raw Provider assigned to a Provider<CoroutineScopes> field
     * unchecked, so a wrong element type only surfaces when get() reads it.
     */
    public RedirectionConfigImpl_Factory(
            Provider coroutineScopesProvider,
            GetRedirectionConfigUseCase_Factory getRedirectionConfigUseCaseProvider) {
        this.coroutineScopesProvider = coroutineScopesProvider;
        this.getRedirectionConfigUseCaseProvider = getRedirectionConfigUseCaseProvider;
    }

    @Override
    public final Object get() {
        CoroutineScopes coroutineScopes = coroutineScopesProvider.get();
        GetRedirectionConfigUseCase getRedirectionConfigUseCase =
                getRedirectionConfigUseCaseProvider.get();
        return new RedirectionConfigImpl(coroutineScopes, getRedirectionConfigUseCase);
    }
}
