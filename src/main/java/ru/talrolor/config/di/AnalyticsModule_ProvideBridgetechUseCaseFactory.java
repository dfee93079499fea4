/*
 * Supplies a BridgetechUseCase built from a repository, the preferences API and a logger. The
 * providers are stored at construction and resolved only inside get(), which makes a fresh use
 * case on each call.
 */
package ru.talrolor.config.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.analytics.bridgetech.repository.BridgetechRepository;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.analytics.bridgetech.BridgetechUseCase;
import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class AnalyticsModule_ProvideBridgetechUseCaseFactory implements Factory {
  public final Provider<BridgetechRepository> bridgetechRepositoryProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  /**
   * The logger comes in as a DelegateFactory, so its delegate must be set before get() is invoked,
   * or resolution fails with IllegalStateException.
   */
  public AnalyticsModule_ProvideBridgetechUseCaseFactory(AnalyticsModule module,
      Provider bridgetechRepositoryProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      DelegateFactory lentaLoggerProvider) {
    this.bridgetechRepositoryProvider = bridgetechRepositoryProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
  }

  @Override
  public final Object get() {
    return new BridgetechUseCase(bridgetechRepositoryProvider.get(), preferencesApiProvider.get(), lentaLoggerProvider.get());
  }
}
