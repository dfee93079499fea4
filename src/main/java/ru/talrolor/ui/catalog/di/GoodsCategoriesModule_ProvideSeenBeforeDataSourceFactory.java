/*
 * Builds a SeenBeforeDataSourceImpl from the DataStore API and the app dispatchers, resolving both
 * providers on every get() call and returning a new data source each time.
 */
package ru.talrolor.ui.catalog.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.preferences.DataStoreApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.catalog.integration.SeenBeforeDataSourceImpl;

public final class GoodsCategoriesModule_ProvideSeenBeforeDataSourceFactory implements Factory {
  public final Provider<DataStoreApi> dataStoreApiProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public GoodsCategoriesModule_ProvideSeenBeforeDataSourceFactory(GoodsCategoriesModule instance,
      Provider<DataStoreApi> dataStoreApiProvider, Provider<AppDispatchers> dispatchersProvider) {
    this.dataStoreApiProvider = dataStoreApiProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public final Object get() {
    // The arguments are evaluated left to right, so the DataStore API is fetched before the
    // dispatchers. Nothing is built if either lookup throws.
    return new SeenBeforeDataSourceImpl(dataStoreApiProvider.get(), dispatchersProvider.get());
  }
}
