/*
 * Resolves context, dispatchers, logger, router, snackbar notifier and receipt factory from their
 * providers. It packs the six values into one dependencies object of type
 * ReceiptModule$providesReceiptDependencies$1. The logger and router arrive as DelegateFactory
 * instances and are stored as plain providers. Each get call resolves all six again and builds a
 * new object.
 */
package com.torletor.platform.receipt.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.receipt.ReceiptFactory;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiptModule_ProvidesReceiptDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<Router> routerProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<ReceiptFactory> receiptFactoryProvider;

  /**
   * The DelegateFactory parameters let the graph pass in providers whose delegates are set after
   * this factory is built. Those delegates must be set before get runs, because a DelegateFactory
   * without a delegate cannot supply a value.
   */
  public ReceiptModule_ProvidesReceiptDependenciesFactory(ReceiptModule module,
      Provider<Context> contextProvider, Provider<AppDispatchers> dispatchersProvider,
      DelegateFactory<LentaLogger> loggerProvider, DelegateFactory<Router> routerProvider,
      Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider,
      Provider<ReceiptFactory> receiptFactoryProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.routerProvider = routerProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.receiptFactoryProvider = receiptFactoryProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    Router router = routerProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    ReceiptFactory receiptFactory = receiptFactoryProvider.get();
    // The six resolved values are passed positionally, so their order must match the constructor
    // of ReceiptModule$providesReceiptDependencies$1.
    return new ReceiptModule$providesReceiptDependencies$1(context, dispatchers, logger, router, globalSnackbarNotificator, receiptFactory);
  }
}
