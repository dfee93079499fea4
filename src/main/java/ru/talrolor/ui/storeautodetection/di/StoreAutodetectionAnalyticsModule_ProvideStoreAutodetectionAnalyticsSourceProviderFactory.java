/*
 * Supplies a StoreAutodetectionAnalyticsSourceProviderImpl whose source is a lambda over a
 * NavigationStateStore that is resolved once per get() call.
 */
package ru.talrolor.ui.storeautodetection.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.ui.storeautodetection.integration.StoreAutodetectionAnalyticsSourceProviderImpl;

public final class StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsSourceProviderFactory implements Factory {
  public final Provider<NavigationStateStore> navigationStateStoreProvider;

  public StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsSourceProviderFactory(
      Provider<NavigationStateStore> navigationStateStoreProvider) {
    this.navigationStateStoreProvider = navigationStateStoreProvider;
  }

  @Override
  public final Object get() {
    // The store is fetched once per get() and captured by the lambda below, so later reads of the
    // source go to that instance rather than back through navigationStateStoreProvider.
    NavigationStateStore navigationStateStore = navigationStateStoreProvider.get();
    // The source provider reads the current navigation state lazily on each call
    return new StoreAutodetectionAnalyticsSourceProviderImpl(() -> navigationStateStore.getCurrentStateValue());
  }
}
