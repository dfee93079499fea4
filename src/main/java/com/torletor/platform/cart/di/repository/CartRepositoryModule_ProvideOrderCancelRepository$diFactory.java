/*
 * Assembles an OrderCancelRepositoryImpl on each get() call from five providers plus several
 * values read off CartDependencies. The REST interface, toggles repository, brand config and
 * logger come from dedicated component providers. The dispatchers, network client config and both
 * order API objects are taken from the dependencies object. All eight constructor arguments are
 * positional, so their order in the call must match the implementation's constructor.
 */
package com.torletor.platform.cart.di.repository;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.android.CartRestNetInterface;
import com.torletor.platform.cart.android.OrderCancelRepositoryImpl;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import org.koin.dsl.ModuleDSLKt;

public final class CartRepositoryModule_ProvideOrderCancelRepository$diFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  public final DaggerCartComponent$CartComponentImpl.GetCartNetRestInterfaceProvider netRestInterfaceProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Despite its name this field is a provider of BrandConfigProvider, so its get() yields the
   * config provider itself, which is kept in brandConfig.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<LentaLogger> loggerProvider;

  public CartRepositoryModule_ProvideOrderCancelRepository$diFactory(
      ModuleDSLKt module,
      InstanceFactory dependenciesProvider,
      DaggerCartComponent$CartComponentImpl.GetCartNetRestInterfaceProvider netRestInterfaceProvider,
      DaggerCartComponent$CartComponentImpl.GetTogglesRepositoryProvider togglesRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetBrandConfigProviderProvider brandConfigProvider,
      DaggerCartComponent$CartComponentImpl.GetLoggerProvider loggerProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.netRestInterfaceProvider = netRestInterfaceProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // All five providers are read before construction, so a failure in any of them stops the build
    // before the repository exists.
    CartDependencies dependencies = dependenciesProvider.get();
    CartRestNetInterface netRestInterface = netRestInterfaceProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    LentaLogger logger = loggerProvider.get();
    // Both getOrderApi() and getOrderApiV2() are passed, so the repository receives the two order
    // API objects side by side.
    return new OrderCancelRepositoryImpl(netRestInterface, dependencies.getDispatchers(), dependencies.getNetClientConfig(),
        togglesRepository, dependencies.getOrderApi(), dependencies.getOrderApiV2(), brandConfig, logger);
  }
}
