/*
 * Provider that builds a new HomeOnboardingRepositoryImpl on every get() from a preferences API
 * and a cached user repository. It does no caching of its own; any single-instance behaviour must
 * come from a wrapper around it.
 */
package com.torletor.platform.main.di;

import com.torletor.platform.main.home.data.HomeOnboardingRepositoryImpl;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class MainModule_ProvideHomeOnboardingRepositoryFactory implements Factory {
    public final Provider<PreferencesApi> preferencesApiProvider;
    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

    /**
     * The cached-user input is a DelegateFactory, whose target must be set before get() is called
     * here; otherwise Dagger's DelegateFactory throws IllegalStateException.
     */
    public MainModule_ProvideHomeOnboardingRepositoryFactory(AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
                                                    DelegateFactory cachedUserRepositoryProvider) {
        this.preferencesApiProvider = preferencesApiProvider;
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    }

    @Override
    public final Object get() {
        PreferencesApi preferencesApi = this.preferencesApiProvider.get();
        CachedUserRepository cachedUserRepository = this.cachedUserRepositoryProvider.get();
        // Both providers have already been called, so a null from either throws
        // NullPointerException here, before the repository is built.
        preferencesApi.getClass();
        cachedUserRepository.getClass();
        return new HomeOnboardingRepositoryImpl(preferencesApi, cachedUserRepository);
    }
}
