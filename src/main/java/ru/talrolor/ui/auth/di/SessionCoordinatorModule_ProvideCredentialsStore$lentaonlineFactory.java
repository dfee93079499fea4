/*
 * Dagger factory for the credentials store, built here as an AndroidSessionStatePort from the
 * token provider, the auth status data source, the preferences API and the network storage API.
 * All four are resolved on each get(), in that order, and a new port is constructed each time.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.network.NetworkStorageApi;
import ru.talrolor.network.passport.AndroidSessionStatePort;

public final class SessionCoordinatorModule_ProvideCredentialsStore$lentaonlineFactory implements Factory {
    public final Provider<TokenProvider> tokenProvider;
    public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;
    public final Provider<PreferencesApi> preferencesApiProvider;
    public final Provider<NetworkStorageApi> networkStorageApiProvider;

    /**
     * The auth status source is typed as
     * AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory, so each read runs the
     * module's provideAuthStatusRepository on the auth flow supplied to that factory.
     */
    public SessionCoordinatorModule_ProvideCredentialsStore$lentaonlineFactory(SessionCoordinatorModule sessionCoordinatorModule, Provider tokenProvider, AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider, AppModule_ProvidePreferencesApiFactory preferencesApiProvider, Provider networkStorageApiProvider) {
        this.tokenProvider = tokenProvider;
        this.authStatusDataSourceProvider = authStatusDataSourceProvider;
        this.preferencesApiProvider = preferencesApiProvider;
        this.networkStorageApiProvider = networkStorageApiProvider;
    }

    @Override
    public final Object get() {
        // If any of these four reads throws, no port is built; none of them is cached between
        // calls.
        TokenProvider tokenProvider = this.tokenProvider.get();
        AuthStatusDataSource authStatusDataSource = this.authStatusDataSourceProvider.get();
        PreferencesApi preferencesApi = this.preferencesApiProvider.get();
        NetworkStorageApi networkStorageApi = this.networkStorageApiProvider.get();
        return new AndroidSessionStatePort(tokenProvider, authStatusDataSource, preferencesApi, networkStorageApi);
    }
}
