/*
 * Builds a GoodsSearchHistoryDataSourceImpl over the preferences API and a logger. Both
 * dependencies are resolved inside each get() call, and each call returns a new data source.
 */
package ru.talrolor.ui.catalog.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.catalog.integration.GoodsSearchHistoryDataSourceImpl;

public final class GoodsCategoriesModule_ProvideGoodsSearchHistoryDataSourceFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  /**
   * The logger arrives as a DelegateFactory that may be linked to its target after this factory is
   * created. It is read only in get(), which therefore must run after that link exists.
   */
  public GoodsCategoriesModule_ProvideGoodsSearchHistoryDataSourceFactory(
      GoodsCategoriesModule instance, AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      DelegateFactory lentaLoggerProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
  }

  @Override
  public final Object get() {
    return new GoodsSearchHistoryDataSourceImpl(preferencesApiProvider.get(), lentaLoggerProvider.get());
  }
}
