/*
 * Creates an OnboardingCustomQtyDataSourceImpl from the DataStore API and the app dispatchers.
 * Both are fetched from their providers inside each get() call, and a separate data source is
 * returned every time.
 */
package ru.talrolor.ui.catalog.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.preferences.DataStoreApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.catalog.integration.OnboardingCustomQtyDataSourceImpl;

public final class GoodsCategoriesModule_ProvideOnboardingCustomQtyDataSourceFactory implements Factory {
  public final Provider<DataStoreApi> dataStoreApiProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public GoodsCategoriesModule_ProvideOnboardingCustomQtyDataSourceFactory(
      GoodsCategoriesModule instance, Provider<DataStoreApi> dataStoreApiProvider,
      Provider<AppDispatchers> dispatchersProvider) {
    this.dataStoreApiProvider = dataStoreApiProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public final Object get() {
    // The DataStore API is resolved before the dispatchers, matching the parameter order. A
    // failure in either provider aborts the call.
    return new OnboardingCustomQtyDataSourceImpl(dataStoreApiProvider.get(), dispatchersProvider.get());
  }
}
