/*
 * Dagger factory that assembles a new BankAppAuthLauncher on every get(). It reads a component
 * scope, an app scope, an app label resolver, analytics, a binding endpoint and a config holder
 * from their providers. It pairs them with a LauncherConfig created on the spot.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentComponentFactory implements Factory<BankAppAuthLauncher> {
  public final Provider<ComponentScope> componentScopeProvider;

  public final ViewModelFactory2 appScopeProvider;

  public final dagger.internal.Provider<AppLabelResolver> appLabelResolverProvider;

  public final Provider<Analytics2> analytics2Provider;

  public final dagger.internal.Provider<BindingEndpoint> bindingEndpointProvider;

  public final dagger.internal.Provider<ConfigHolder> configHolderProvider;

  public final LauncherModuleFactory launcherModuleFactory;

  public PaymentComponentFactory(dagger.internal.Provider<ComponentScope> componentScopeProvider,
      ViewModelFactory2 appScopeProvider, dagger.internal.Provider<AppLabelResolver> appLabelResolverProvider,
      dagger.internal.Provider<Analytics2> analytics2Provider,
      dagger.internal.Provider<BindingEndpoint> bindingEndpointProvider,
      dagger.internal.Provider<ConfigHolder> configHolderProvider, LauncherModuleFactory launcherModuleFactory) {
    this.componentScopeProvider = componentScopeProvider;
    this.appScopeProvider = appScopeProvider;
    this.appLabelResolverProvider = appLabelResolverProvider;
    this.analytics2Provider = analytics2Provider;
    this.bindingEndpointProvider = bindingEndpointProvider;
    this.configHolderProvider = configHolderProvider;
    this.launcherModuleFactory = launcherModuleFactory;
  }

  @Override
  public final BankAppAuthLauncher get() {
    ComponentScope componentScope = componentScopeProvider.get();
    // The cast assumes ViewModelFactory2 yields an AppScope. Any other type throws
    // ClassCastException before the remaining providers are read.
    AppScope appScope = (AppScope) appScopeProvider.get();
    AppLabelResolver appLabelResolver = appLabelResolverProvider.get();
    Analytics2 analytics = analytics2Provider.get();
    BindingEndpoint bindingEndpoint = bindingEndpointProvider.get();
    ConfigHolder configHolder = configHolderProvider.get();
    LauncherModule module = launcherModuleFactory.module;
    // The LauncherConfig is created here on each call rather than taken from a provider, so each
    // launcher gets its own instance.
    LauncherConfig launcherConfig = new LauncherConfig();
    // Arguments are passed in the order they were read, with the new config last.
    return new BankAppAuthLauncher(componentScope, appScope, appLabelResolver, analytics, bindingEndpoint, configHolder, launcherConfig);
  }
}
