/*
 * Provides an AppTokenDataSource for Dagger from network storage, preferences, a token override
 * source and the Boolean push-reconcile callback. get() reads all four providers in constructor
 * order and builds a new data source on each call.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.platform.mockinterceptor.TokenOverrideDataSource;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.network.NetworkStorageApi;

public final class TokenDataSourceModule_ProvideTokenDataSourceFactory implements Factory {
    /**
     * This is the same Function1<Boolean, Unit> callback type that the social passport factory
     * takes, so a single reconcile binding can feed both.
     */
    public final Provider<Function1<Boolean, Unit>> authorizationPushReconcileProvider;
    public final Provider<NetworkStorageApi> networkStorageApiProvider;
    public final Provider<PreferencesApi> preferencesApiProvider;
    public final Provider<TokenOverrideDataSource> tokenOverrideDataSourceProvider;

    /**
     * Only the preferences parameter is a concrete factory type. The other three are raw Provider
     * parameters, so their element types are checked only when get() passes the values to
     * AppTokenDataSource.
     */
    public TokenDataSourceModule_ProvideTokenDataSourceFactory(TokenDataSourceModule module, Provider networkStorageApiProvider, AppModule_ProvidePreferencesApiFactory preferencesApiProvider, Provider tokenOverrideDataSourceProvider, Provider authorizationPushReconcileProvider) {
        this.networkStorageApiProvider = networkStorageApiProvider;
        this.preferencesApiProvider = preferencesApiProvider;
        this.tokenOverrideDataSourceProvider = tokenOverrideDataSourceProvider;
        this.authorizationPushReconcileProvider = authorizationPushReconcileProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new AppTokenDataSource(this.networkStorageApiProvider.get(), this.preferencesApiProvider.get(), this.tokenOverrideDataSourceProvider.get(), this.authorizationPushReconcileProvider.get());
    }
}
