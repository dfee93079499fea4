/*
 * Creates a StoresLegendDataSourceImpl from an Android Context, a logger and a
 * BrandConfigProvider. Each is resolved from its provider when get() runs, producing a new
 * instance per call.
 */
package ru.talrolor.ui.receivemethod.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.receivemethod.integration.StoresLegendDataSourceImpl;

public final class SelectOnMapModule_ProvideStoresLegendDataSourceFactory
    implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Only the logger arrives as a DelegateFactory; the context and brand config are ordinary
   * providers. The logger's delegate is therefore the one binding that must be in place before
   * get().
   */
  public SelectOnMapModule_ProvideStoresLegendDataSourceFactory(SelectOnMapModule module,
      Provider contextProvider, DelegateFactory loggerProvider,
      Provider brandConfigProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    LentaLogger logger = loggerProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    return new StoresLegendDataSourceImpl(context, logger, brandConfig);
  }
}
