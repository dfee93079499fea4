/*
 * Dagger factory that exposes the auth state flow held by PreferencesApi: get() asks the provided
 * preferences for getAuthFlow() and returns that same object without wrapping it.
 */
package ru.talrolor.ui.auth.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.StateFlow;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class AuthStatusDataSourceModule_ProvideAuthFlowFactory implements Factory {
    public final Provider<PreferencesApi> preferencesApiProvider;

    public AuthStatusDataSourceModule_ProvideAuthFlowFactory(AuthStatusDataSourceModule authStatusDataSourceModule, Provider<PreferencesApi> preferencesApiProvider) {
        this.preferencesApiProvider = preferencesApiProvider;
    }

    @Override
    public final Object get() {
        PreferencesApi preferencesApi = this.preferencesApiProvider.get();
        StateFlow authFlow = preferencesApi.getAuthFlow();
        // Throws NullPointerException if getAuthFlow() returned null, so callers of get() never
        // receive a null flow.
        Preconditions.checkNotNullFromProvides(authFlow);
        return authFlow;
    }

  /**
   * Static creator that forwards both arguments to the constructor unchanged.
   */
  public static AuthStatusDataSourceModule_ProvideAuthFlowFactory create(AuthStatusDataSourceModule authStatusDataSourceModule, Provider<PreferencesApi> preferencesApiProvider) {
    return new AuthStatusDataSourceModule_ProvideAuthFlowFactory(authStatusDataSourceModule, preferencesApiProvider);
  }
}
