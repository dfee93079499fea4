/*
 * Creates a new EmuiDataSource on each get and passes it the logger the provider yields at that
 * moment.
 */
package ru.talrolor.di;

import com.lansatec.core.log.LentaLogger;
import com.lansatec.core.services.api.huawei.EmuiDataSource;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LentaServicesApiAvailabilityModule_ProvideEmuiDataSourceFactory implements Factory<EmuiDataSource> {
  public final Provider<LentaLogger> loggerProvider;

  public LentaServicesApiAvailabilityModule_ProvideEmuiDataSourceFactory(
      Provider<LentaLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EmuiDataSource get() {
    // Nothing is cached, so two gets give two data sources.
    return new EmuiDataSource(loggerProvider.get());
  }

  /**
   * Static factory; unlike the initializer factory, it accepts any Provider for the logger, not
   * only a DelegateFactory.
   */
  public static LentaServicesApiAvailabilityModule_ProvideEmuiDataSourceFactory create(Provider<LentaLogger> loggerProvider) {
    return new LentaServicesApiAvailabilityModule_ProvideEmuiDataSourceFactory(loggerProvider);
  }
}
