/*
 * Builds an UpdaterLenta from five injected providers: context, coroutine scope, preferences API,
 * store type and store navigation. A new instance is created on every get call, and each provider
 * is read once per call in field order.
 */
package com.torletor.platform.inappupdate.di;

import android.content.Context;

import com.torletor.platform.entity.StoreType;
import com.torletor.platform.inappupdate.soft.UpdaterLenta;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideStoriesNavigationFactory;
import com.torletor.platform.store.navigation.ToStoreNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class SoftUpdateModule_ProvideUpdatedLentaApkFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<PreferencesApi> prefsProvider;
    public final Provider<StoreType> storeTypeProvider;
    public final Provider<ToStoreNavigation> toStoreNavigationProvider;

    /**
     * The preferences and store-navigation slots take concrete factory classes rather than plain
     * Provider, and both are stored as Provider fields. The other three are raw Provider types, so
     * their order must match the fields exactly.
     */
    public SoftUpdateModule_ProvideUpdatedLentaApkFactory(Provider provider, Provider provider2, AppModule_ProvidePreferencesApiFactory provider3, Provider provider4, StoreNavigationModule_ProvideStoriesNavigationFactory provider5) {
        this.contextProvider = provider;
        this.coroutineScopeProvider = provider2;
        this.prefsProvider = provider3;
        this.storeTypeProvider = provider4;
        this.toStoreNavigationProvider = provider5;
    }

    @Override
    public final Object get() {
        // The argument order must match the UpdaterLenta constructor: context, scope, preferences,
        // store type, navigation.
        return new UpdaterLenta(this.contextProvider.get(), this.coroutineScopeProvider.get(), this.prefsProvider.get(), this.storeTypeProvider.get(), this.toStoreNavigationProvider.get());
    }
}
