/*
 * Builds the start-page screen provider on request: the StartPageShellPolicy provider is stored at
 * construction and resolved only inside get, which wraps the policy in a new
 * StartPageScreenProviderImpl each time.
 */
package ru.talrolor.navigation.di;

import com.torletor.platform.application.type.runtime.StartPageShellPolicy;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.core.provider.StartPageScreenProviderImpl;

public final class NavigationModule_ProvideStartPageScreenProviderFactory implements Factory {
  public final Provider<StartPageShellPolicy> startPageShellPolicyProvider;

  public NavigationModule_ProvideStartPageScreenProviderFactory(NavigationModule module,
      Provider<StartPageShellPolicy> startPageShellPolicyProvider) {
    this.startPageShellPolicyProvider = startPageShellPolicyProvider;
  }

  @Override
  public final Object get() {
    return new StartPageScreenProviderImpl(startPageShellPolicyProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the module argument is passed through
   * unchanged.
   */
  public static NavigationModule_ProvideStartPageScreenProviderFactory create(NavigationModule module, Provider<StartPageShellPolicy> startPageShellPolicyProvider) {
    return new NavigationModule_ProvideStartPageScreenProviderFactory(module, startPageShellPolicyProvider);
  }
}
