/*
 * Builds an SbpBankSelectorModel on each get call. It reads the cart dependencies, the bank
 * selector arguments and the bank repository from their providers, wires five middlewares from
 * them, and hands the middleware set to the model with dispatchers, logger and a toggle result.
 * Nothing is cached, so every call makes new middleware and model instances.
 */
package com.torletor.platform.cart.di.sbpbankselector;

import com.torletor.platform.cart.android.LoadBanksSbpRepository;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorArguments;
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorModel;
import com.torletor.platform.cart.sbpbankselector.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.cart.sbpbankselector.mvi.middleware.BankSelectMiddleware;
import com.torletor.platform.cart.sbpbankselector.mvi.middleware.HandleBankReturnMiddleware;
import com.torletor.platform.cart.sbpbankselector.mvi.middleware.LoadBanksMiddleware;
import com.torletor.platform.cart.sbpbankselector.mvi.middleware.SelectOtherBankMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class SbpBankSelectorModule_SbpBankSelectorInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  /**
   * The arguments come from an untyped InstanceFactory, so get casts its value to
   * SbpBankSelectorArguments; a value of any other type fails with ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<LoadBanksSbpRepository> loadBanksSbpRepositoryProvider;

  public SbpBankSelectorModule_SbpBankSelectorInteractorModule_ProvidesInteractorFactory(
      SbpBankSelectorModule.SbpBankSelectorInteractorModule module,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      Provider loadBanksSbpRepositoryProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.loadBanksSbpRepositoryProvider = loadBanksSbpRepositoryProvider;
  }

  @Override
  public final Object get() {
    CartDependencies dependencies = dependenciesProvider.get();
    SbpBankSelectorArguments arguments = (SbpBankSelectorArguments) argumentsProvider.get();
    LoadBanksSbpRepository loadBanksSbpRepository = loadBanksSbpRepositoryProvider.get();
    // The load middleware gets only the context and repository; the arguments go whole to the
    // bank-select, other-bank and analytics middlewares, while the return handler gets only their
    // analytics source.
    LoadBanksMiddleware loadBanksMiddleware =
        new LoadBanksMiddleware(dependencies.getContext(), loadBanksSbpRepository);
    BankSelectMiddleware bankSelectMiddleware = new BankSelectMiddleware(arguments,
        dependencies.getLogger(), dependencies.getContext(), dependencies.getAddCardResultDataSource());
    SelectOtherBankMiddleware selectOtherBankMiddleware = new SelectOtherBankMiddleware(arguments,
        dependencies.getLogger(), dependencies.getRouter(), dependencies.getAddCardResultDataSource());
    AnalyticsMiddleware analyticsMiddleware =
        new AnalyticsMiddleware(dependencies.getCartAnalytics(), arguments);
    HandleBankReturnMiddleware handleBankReturnMiddleware = new HandleBankReturnMiddleware(
        dependencies.getAddCardResultDataSource(), arguments.getAnalyticsSource(), dependencies.getRouter());
    // ArraysKt.toSet drops entries that are equal, so the model receives at most five middlewares.
    Set middlewares = ArraysKt.toSet(new Function2[] {loadBanksMiddleware,
        bankSelectMiddleware, selectOtherBankMiddleware, analyticsMiddleware, handleBankReturnMiddleware});
    // The toggle is queried here, once per get call, and its result is passed to the model next to
    // the middleware set.
    return new SbpBankSelectorModel(middlewares, dependencies.getDispatchers(), dependencies.getLogger(),
        dependencies.getTogglesRepository().sbpAnotherBankHide());
  }
}
