/*
 * Creates an AppSocialAuthCallbackDataSource for Dagger: each get() call reads the Context
 * provider and builds a new data source around the Context it returns.
 */
package ru.talrolor.ui.auth.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.integration.AppSocialAuthCallbackDataSource;

public final class SocialAuthCallbackDataSourceModule_ProvideSocialAuthCallbackDataSourceFactory implements Factory {
    public final Provider<Context> contextProvider;

    public SocialAuthCallbackDataSourceModule_ProvideSocialAuthCallbackDataSourceFactory(SocialAuthCallbackDataSourceModule module, Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new AppSocialAuthCallbackDataSource(this.contextProvider.get());
    }
}
