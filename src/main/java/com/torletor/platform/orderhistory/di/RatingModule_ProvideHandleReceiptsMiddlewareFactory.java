package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.orderedit.common.mvi.middleware.HandleReceiptsMiddleware;
import com.torletor.platform.orderhistory.OrderHistoryAnalytics;
import com.torletor.platform.orderhistory.mvi.OverlayEffect;
import com.torletor.platform.orderhistory.mvi.middleware.HandleReceiptMiddlewareOrderHistoryAdapter;
import com.torletor.platform.orderhistory.mvi.middleware.HandleReceiptMiddlewareOrderHistoryAdapter$$ExternalSyntheticLambda0;
import com.torletor.platform.orderhistory.mvi.middleware.HandleReceiptMiddlewareOrderHistoryAdapter$1;
import com.torletor.platform.orderhistory.mvi.middleware.HandleReceiptMiddlewareOrderHistoryAdapter$2;
import com.torletor.platform.orderhistory.mvi.middleware.HandleReceiptMiddlewareOrderHistoryAdapter$3;
import com.torletor.platform.orderhistory.mvi.middleware.HandleReceiptMiddlewareOrderHistoryAdapter$5;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingModule_ProvideHandleReceiptsMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public RatingModule_ProvideHandleReceiptsMiddlewareFactory(
      InstanceFactory<OrderHistoryDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // The analytics object is read once, so both callbacks below are bound to the same receiver.
    OrderHistoryAnalytics orderHistoryAnalytics = dependencies.getOrderHistoryAnalytics();
    // Function references bound to the analytics receiver
    HandleReceiptMiddlewareOrderHistoryAdapter$1 orderCheckPressedCallback = new HandleReceiptMiddlewareOrderHistoryAdapter$1(1,
        orderHistoryAnalytics, OrderHistoryAnalytics.class, "orderCheckPressed",
        "orderCheckPressed(Ljava/lang/String;)V", 0);
    // Each callback takes one argument. The name and descriptor strings name OrderHistoryAnalytics
    // methods that take a String and return void, and they have to stay in step with those
    // methods.
    HandleReceiptMiddlewareOrderHistoryAdapter$2 popupCheckOrderCallback = new HandleReceiptMiddlewareOrderHistoryAdapter$2(1,
        orderHistoryAnalytics, OrderHistoryAnalytics.class, "popupCheckOrder",
        "popupCheckOrder(Ljava/lang/String;)V", 0);
    // These INSTANCE values are shared singletons. Of the adapter's inputs, only the lambda and
    // the two callbacks are newly allocated.
    OverlayEffect.ReceiptEntry.OpenReceiptsList openReceiptsListEffect = OverlayEffect.ReceiptEntry.OpenReceiptsList.INSTANCE;
    HandleReceiptMiddlewareOrderHistoryAdapter$3 adapterFunction3 = HandleReceiptMiddlewareOrderHistoryAdapter$3.INSTANCE;
    HandleReceiptMiddlewareOrderHistoryAdapter$$ExternalSyntheticLambda0 adapterLambda = new HandleReceiptMiddlewareOrderHistoryAdapter$$ExternalSyntheticLambda0();
    HandleReceiptMiddlewareOrderHistoryAdapter$5 adapterFunction5 = HandleReceiptMiddlewareOrderHistoryAdapter$5.INSTANCE;
    // The argument order must match the adapter constructor: order-check callback before popup
    // callback, then the effect, then adapterFunction5.
    HandleReceiptMiddlewareOrderHistoryAdapter adapter = new HandleReceiptMiddlewareOrderHistoryAdapter(adapterFunction3,
        adapterLambda, orderCheckPressedCallback, popupCheckOrderCallback, openReceiptsListEffect, adapterFunction5);
    return new HandleReceiptsMiddleware<>(adapter);
  }
}
