/*
 * Dagger factory that assembles a new RedirectBankInteractor on every get(). It draws five
 * dependencies: an app scope from ViewModelFactory2 cast to AppScope, a component scope, a binding
 * endpoint, an owner holder and a config holder.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationFactory implements Factory<RedirectBankInteractor> {
  public final ViewModelFactory2 firstProvider;

  public final Provider<ComponentScope> secondProvider;

  public final dagger.internal.Provider<BindingEndpoint> bindingEndpointProvider;

  public final dagger.internal.Provider<OwnerHolder> ownerHolderProvider;

  public final dagger.internal.Provider<ConfigHolder> configHolderProvider;

  public ConfigurationFactory(ViewModelFactory2 firstProvider,
      dagger.internal.Provider<ComponentScope> secondProvider,
      dagger.internal.Provider<BindingEndpoint> bindingEndpointProvider,
      dagger.internal.Provider<OwnerHolder> ownerHolderProvider,
      dagger.internal.Provider<ConfigHolder> configHolderProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.bindingEndpointProvider = bindingEndpointProvider;
    this.ownerHolderProvider = ownerHolderProvider;
    this.configHolderProvider = configHolderProvider;
  }

  @Override
  public final RedirectBankInteractor get() {
    // Each provider is read once per call, in constructor order, and the values are passed on in
    // that same order. If the first provider yields anything other than an AppScope, the cast
    // throws ClassCastException.
    AppScope appScope = (AppScope) firstProvider.get();
    ComponentScope componentScope = secondProvider.get();
    BindingEndpoint bindingEndpoint = bindingEndpointProvider.get();
    OwnerHolder ownerHolder = ownerHolderProvider.get();
    ConfigHolder configHolder = configHolderProvider.get();
    return new RedirectBankInteractor(appScope, componentScope, bindingEndpoint, ownerHolder, configHolder);
  }
}
