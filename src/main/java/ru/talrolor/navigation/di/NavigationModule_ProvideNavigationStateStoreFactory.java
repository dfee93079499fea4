/*
 * Creates the NavigationStateStore from the shell configuration, a coroutine scope and a runtime
 * brand switcher, all taken from providers in get(). The store also receives the fixed start page
 * name "StartPageFragment" and a reset callback. The callback holds on to the switcher, so the
 * store can trigger a brand reset later without referring to RuntimeBrandSwitcher itself.
 */
package ru.talrolor.navigation.di;

import com.torletor.platform.application.type.runtime.RuntimeBrandSwitcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.navigation.core.provider.NavigationShellConfigProviderImpl;
import ru.talrolor.navigation.core.provider.StartPageScreenProvider;
import ru.talrolor.navigation.core.store.NavigationStateStore;

public final class NavigationModule_ProvideNavigationStateStoreFactory implements Factory {
  public final Provider<NavigationShellConfigProviderImpl> shellConfigProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<StartPageScreenProvider> startPageScreenProvider;

  public final Provider<RuntimeBrandSwitcher> runtimeBrandSwitcherProvider;

  public NavigationModule_ProvideNavigationStateStoreFactory(NavigationModule module,
      Provider<NavigationShellConfigProviderImpl> shellConfigProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<StartPageScreenProvider> startPageScreenProvider,
      Provider<RuntimeBrandSwitcher> runtimeBrandSwitcherProvider) {
    this.shellConfigProvider = shellConfigProvider;
    this.scopeProvider = scopeProvider;
    this.startPageScreenProvider = startPageScreenProvider;
    this.runtimeBrandSwitcherProvider = runtimeBrandSwitcherProvider;
  }

  @Override
  public final Object get() {
    NavigationShellConfigProviderImpl shellConfig = shellConfigProvider.get();
    CoroutineScope scope = scopeProvider.get();
    startPageScreenProvider.get();
    RuntimeBrandSwitcher runtimeBrandSwitcher = runtimeBrandSwitcherProvider.get();
    return new NavigationStateStore(shellConfig, scope, "StartPageFragment",
        continuation -> runtimeBrandSwitcher.resetToDefault(continuation));
  }

  /**
   * create() only forwards its five arguments to the constructor, in the same order.
   */
  public static NavigationModule_ProvideNavigationStateStoreFactory create(NavigationModule module, Provider<NavigationShellConfigProviderImpl> shellConfigProvider, Provider<CoroutineScope> scopeProvider, Provider<StartPageScreenProvider> startPageScreenProvider, Provider<RuntimeBrandSwitcher> runtimeBrandSwitcherProvider) {
    return new NavigationModule_ProvideNavigationStateStoreFactory(module, shellConfigProvider, scopeProvider, startPageScreenProvider, runtimeBrandSwitcherProvider);
  }
}
