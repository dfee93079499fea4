/*
 * Builds the receipt screen's view model from shared dependencies and per-screen arguments. It
 * turns the arguments into a ReceiptConfig and creates a feature from the receipt factory. It then
 * puts two middlewares into a set: one downloads the receipt and one handles navigation. These go
 * into a new ReceiptViewModel together with a mapper from feature state to view state.
 */
package com.torletor.platform.receipt.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.receipt.DefaultReceiptFeature;
import com.torletor.kmp.receipt.mvi.ReceiptConfig;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.entity.ReceiptType;
import com.torletor.platform.cart.receipt.ReceiptArguments;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.receipt.ReceiptViewModel;
import com.torletor.platform.receipt.middleware.DownloadReceiptMiddlewareKt;
import com.torletor.platform.receipt.middleware.ReceiptNavigationMiddlewareKt;
import com.torletor.platform.receipt.viewstate.ReceiptStateToViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

import npi.spay.e$$ExternalSyntheticBUOutline0;

public final class ReceiptScreenModule_ReceiptViewModelModule_ProvidesViewModelFactory implements Factory {
  public final Provider<ReceiptDependencies> dependenciesProvider;

  public final InstanceFactory<ReceiptArguments> argumentsProvider;

  public ReceiptScreenModule_ReceiptViewModelModule_ProvidesViewModelFactory(
      ReceiptScreenModule.ReceiptViewModelModule module,
      InstanceFactory<ReceiptDependencies> dependenciesProvider,
      InstanceFactory<ReceiptArguments> argumentsProvider) {
    // The constructor accepts only an InstanceFactory, so this provider returns the same supplied
    // dependencies object on every call.
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    ReceiptDependencies dependencies = dependenciesProvider.get();
    ReceiptArguments arguments = argumentsProvider.get();
    String receiptUrl = arguments.getReceiptUrl();
    ReceiptType receiptType = arguments.getReceiptType();
    // Maps the cart receipt type to the shared receipt module's type.
    int ordinal = receiptType.ordinal();
    com.torletor.kmp.receipt.data.ReceiptType type;
    // Ordinal 0 maps to PAYMENT and ordinal 1 maps to REFUND. The mapping therefore relies on the
    // declaration order of the cart ReceiptType constants, and reordering them would swap the
    // types.
    if (ordinal != 0) {
      if (ordinal != 1) {
        e$$ExternalSyntheticBUOutline0.m();
        return null;
      }
      type = com.torletor.kmp.receipt.data.ReceiptType.REFUND;
    } else {
      type = com.torletor.kmp.receipt.data.ReceiptType.PAYMENT;
    }
    String orderCreateDate = arguments.getOrderCreateDate();
    // The config carries the receipt URL, the mapped type and the order creation date, each as
    // given in the arguments.
    ReceiptConfig config = new ReceiptConfig(receiptUrl, type, orderCreateDate);
    Context context = dependencies.getContext();
    // This formatter is created once here and passed to the download middleware.
    CartErrorTextFormatter errorTextFormatter = new CartErrorTextFormatter(context);
    // Each view model gets its own feature, newly created by the receipt factory.
    DefaultReceiptFeature feature = dependencies.getReceiptFactory().create();
    AppDispatchers dispatchers = dependencies.getDispatchers();
    Context downloadContext = dependencies.getContext();
    LentaLogger logger = dependencies.getLogger();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    Function2 downloadMiddleware = DownloadReceiptMiddlewareKt.downloadReceiptMiddleware(dispatchers,
        downloadContext, globalSnackbarNotificator, errorTextFormatter, logger);
    Context navigationContext = dependencies.getContext();
    Router router = dependencies.getRouter();
    // Kotlin's toSet keeps array order, so the set holds the download middleware first and the
    // navigation middleware second. Both entries are distinct objects, so the set has two
    // elements.
    Set middlewares = ArraysKt.toSet(new Function2[]{downloadMiddleware,
        ReceiptNavigationMiddlewareKt.receiptNavigationMiddleware(router, navigationContext)});
    ReceiptStateToViewStateMapper mapper = new ReceiptStateToViewStateMapper(dependencies.getContext());
    // A new view model is built on every get. Keeping one per screen relies on the DoubleCheck
    // wrapper that the subcomponent factory puts around this factory.
    return new ReceiptViewModel(feature, config, middlewares, mapper);
  }
}
