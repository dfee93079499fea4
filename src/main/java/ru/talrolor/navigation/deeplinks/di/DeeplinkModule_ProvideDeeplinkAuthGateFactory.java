/*
 * Creates a DeeplinkAuthGate from the preferences API and an auth deeplink queue data source. Both
 * are resolved on every get() call, and a new gate is returned each time.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkAuthGate;

public final class DeeplinkModule_ProvideDeeplinkAuthGateFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<AuthDeeplinkQueueDataSource> authDeeplinkQueueDataSourceProvider;

  /**
   * As in the content handler factory, the preferences slot accepts only the concrete
   * AppModule_ProvidePreferencesApiFactory.
   */
  public DeeplinkModule_ProvideDeeplinkAuthGateFactory(DeeplinkModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider authDeeplinkQueueDataSourceProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.authDeeplinkQueueDataSourceProvider = authDeeplinkQueueDataSourceProvider;
  }

  @Override
  public final Object get() {
    // Preferences are resolved before the queue, so a failure there means the queue provider is
    // never asked.
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    AuthDeeplinkQueueDataSource authDeeplinkQueueDataSource = authDeeplinkQueueDataSourceProvider.get();
    return new DeeplinkAuthGate(preferencesApi, authDeeplinkQueueDataSource);
  }
}
