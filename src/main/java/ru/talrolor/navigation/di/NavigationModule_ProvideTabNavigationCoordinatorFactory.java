/*
 * Creates the tab navigation coordinator from four collaborators: the navigation state store, the
 * pending fragment provider, the tab bar strategy and the holder of the can-close provider.
 * Providers are stored at construction and resolved only inside get, after which a new
 * TabNavigationCoordinator is built per call.
 */
package ru.talrolor.navigation.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.core.impl.TabNavigationCoordinator;
import ru.talrolor.navigation.core.provider.CanCloseCurrentScreenProviderHolder;
import ru.talrolor.navigation.core.provider.PendingFragmentProvider;
import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.navigation.tabbar.TabBarStrategy;

public final class NavigationModule_ProvideTabNavigationCoordinatorFactory implements Factory {
  public final Provider<NavigationStateStore> storeProvider;

  public final Provider<PendingFragmentProvider> fragmentProvider;

  public final Provider<TabBarStrategy> tabBarStrategyProvider;

  public final Provider<CanCloseCurrentScreenProviderHolder> canCloseProviderHolderProvider;

  public NavigationModule_ProvideTabNavigationCoordinatorFactory(NavigationModule module,
      Provider<NavigationStateStore> storeProvider,
      Provider<PendingFragmentProvider> fragmentProvider,
      Provider<TabBarStrategy> tabBarStrategyProvider,
      Provider<CanCloseCurrentScreenProviderHolder> canCloseProviderHolderProvider) {
    this.storeProvider = storeProvider;
    this.fragmentProvider = fragmentProvider;
    this.tabBarStrategyProvider = tabBarStrategyProvider;
    this.canCloseProviderHolderProvider = canCloseProviderHolderProvider;
  }

  @Override
  public final Object get() {
    // Resolving here rather than in the constructor lets the factory exist before its dependencies
    // are created; each get asks every provider again, so whether the same store or strategy
    // instance is reused depends on how those providers are scoped.
    NavigationStateStore store = storeProvider.get();
    PendingFragmentProvider provider = fragmentProvider.get();
    TabBarStrategy strategy = tabBarStrategyProvider.get();
    CanCloseCurrentScreenProviderHolder holder = canCloseProviderHolderProvider.get();
    return new TabNavigationCoordinator(store, provider, strategy, holder);
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static NavigationModule_ProvideTabNavigationCoordinatorFactory create(NavigationModule module, Provider<NavigationStateStore> storeProvider, Provider<PendingFragmentProvider> fragmentProvider, Provider<TabBarStrategy> tabBarStrategyProvider, Provider<CanCloseCurrentScreenProviderHolder> canCloseProviderHolderProvider) {
    return new NavigationModule_ProvideTabNavigationCoordinatorFactory(module, storeProvider, fragmentProvider, tabBarStrategyProvider, canCloseProviderHolderProvider);
  }
}
