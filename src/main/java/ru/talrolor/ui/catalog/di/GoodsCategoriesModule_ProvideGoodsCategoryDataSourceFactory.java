/*
 * Creates a GoodsCategoriesDataSourceImpl from a coroutine scope and the addresses service,
 * resolving both providers inside each get() call and returning a new data source every time.
 */
package ru.talrolor.ui.catalog.di;

import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.ui.catalog.integration.GoodsCategoriesDataSourceImpl;

public final class GoodsCategoriesModule_ProvideGoodsCategoryDataSourceFactory implements Factory {
  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public GoodsCategoriesModule_ProvideGoodsCategoryDataSourceFactory(GoodsCategoriesModule instance,
      Provider<CoroutineScope> scopeProvider, Provider<AddressesService> addressesServiceProvider) {
    this.scopeProvider = scopeProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates the arguments left to right, so the scope is fetched before the addresses
    // service. If either provider throws, no data source is built.
    return new GoodsCategoriesDataSourceImpl(scopeProvider.get(), addressesServiceProvider.get());
  }
}
