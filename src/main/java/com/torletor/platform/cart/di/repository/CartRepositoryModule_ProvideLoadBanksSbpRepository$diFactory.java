/*
 * Builds a LoadBanksSbpRepositoryImpl on each get() call from the payments API of the cart
 * dependencies, the app dispatchers and the logger. The logger and the dispatchers come from
 * dedicated component providers, and CartDependencies supplies only the payments API here.
 */
package com.torletor.platform.cart.di.repository;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.android.LoadBanksSbpRepositoryImpl;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import org.koin.dsl.ModuleDSLKt;

public final class CartRepositoryModule_ProvideLoadBanksSbpRepository$diFactory implements Factory {
  /**
   * Declared as a plain Provider even though the constructor receives the component's logger
   * provider type; get() needs only the Provider contract.
   */
  public final Provider<LentaLogger> lentaLoggerProvider;

  public final DaggerCartComponent$CartComponentImpl.GetDispatchersProvider dispatchersProvider;

  public final Provider<CartDependencies> dependenciesProvider;

  public CartRepositoryModule_ProvideLoadBanksSbpRepository$diFactory(
      ModuleDSLKt module,
      DaggerCartComponent$CartComponentImpl.GetLoggerProvider lentaLoggerProvider,
      DaggerCartComponent$CartComponentImpl.GetDispatchersProvider dispatchersProvider,
      InstanceFactory dependenciesProvider) {
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    LentaLogger lentaLogger = lentaLoggerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    CartDependencies dependencies = dependenciesProvider.get();
    // The constructor takes the payments API, then dispatchers, then logger, which is not the
    // order in which the providers are read above.
    return new LoadBanksSbpRepositoryImpl(dependencies.getPaymentsApi(), dispatchers, lentaLogger);
  }
}
