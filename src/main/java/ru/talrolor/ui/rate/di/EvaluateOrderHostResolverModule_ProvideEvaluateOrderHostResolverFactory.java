/*
 * Dagger factory for NavigationEvaluateOrderHostResolver, built from the navigation state store
 * and the deeplink processing repository. Both providers are read only inside get(). Constructing
 * the factory therefore needs neither dependency yet, and each get() creates a new resolver.
 */
package ru.talrolor.ui.rate.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.core.store.NavigationEvaluateOrderHostResolver;
import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepository;

public final class EvaluateOrderHostResolverModule_ProvideEvaluateOrderHostResolverFactory implements Factory<NavigationEvaluateOrderHostResolver> {
  public final Provider<NavigationStateStore> storeProvider;

  public final Provider<DeeplinkProcessingRepository> deeplinkProcessingProvider;

  public EvaluateOrderHostResolverModule_ProvideEvaluateOrderHostResolverFactory(
      Provider<NavigationStateStore> storeProvider,
      Provider<DeeplinkProcessingRepository> deeplinkProcessingProvider) {
    this.storeProvider = storeProvider;
    this.deeplinkProcessingProvider = deeplinkProcessingProvider;
  }

  @Override
  public final NavigationEvaluateOrderHostResolver get() {
    // The store goes first and deeplink processing second, matching the resolver's constructor.
    return new NavigationEvaluateOrderHostResolver(storeProvider.get(), deeplinkProcessingProvider.get());
  }
}
