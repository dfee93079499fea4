/*
 * Assembles the receipts middleware for order history by wrapping an order-history adapter in the
 * generic HandleReceiptsMiddleware. Only the analytics object comes from the dependencies, and it
 * is shared by the two new handlers. The flow factory, the receipt-effect factory and the
 * open-list effect are singleton INSTANCE values. Each get() builds new handlers, a new
 * OrderForLastSelected and a new adapter, and returns the result as a raw Object.
 */
package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.orderedit.common.mvi.middleware.HandleReceiptsMiddleware;
import com.torletor.platform.orderhistory.OrderHistoryAnalytics;
import com.torletor.platform.orderhistory.mvi.OverlayEffect;
import com.torletor.platform.orderhistory.mvi.middleware.HandleReceiptMiddlewareOrderHistoryAdapter;
import com.torletor.platform.orderhistory.mvi.middleware.OrderCheckPressedHandler;
import com.torletor.platform.orderhistory.mvi.middleware.OrderForLastSelected;
import com.torletor.platform.orderhistory.mvi.middleware.PopupCheckOrderHandler;
import com.torletor.platform.orderhistory.mvi.middleware.ReceiptEffectFactory;
import com.torletor.platform.orderhistory.mvi.middleware.ReceiptOpenFlowFactory;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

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
    // Fetched once so the check-pressed handler and the popup handler report to the same analytics
    // object.
    OrderHistoryAnalytics orderHistoryAnalytics = dependencies.getOrderHistoryAnalytics();
    OrderCheckPressedHandler orderCheckPressedCallback = new OrderCheckPressedHandler(orderHistoryAnalytics);
    PopupCheckOrderHandler popupCheckOrderCallback = new PopupCheckOrderHandler(orderHistoryAnalytics);
    OverlayEffect.ReceiptEntry.OpenReceiptsList openReceiptsListEffect = OverlayEffect.ReceiptEntry.OpenReceiptsList.INSTANCE;
    // Cast to the raw Function1 type that the adapter takes as its first argument.
    Function1 adapterFunction3 = (Function1) ReceiptOpenFlowFactory.INSTANCE;
    OrderForLastSelected adapterLambda = new OrderForLastSelected();
    ReceiptEffectFactory adapterFunction5 = ReceiptEffectFactory.INSTANCE;
    // The order must match the adapter's constructor: flow function, last-selected lambda, the two
    // handlers, the open-list effect, then the effect factory.
    HandleReceiptMiddlewareOrderHistoryAdapter adapter = new HandleReceiptMiddlewareOrderHistoryAdapter(adapterFunction3,
        adapterLambda, orderCheckPressedCallback, popupCheckOrderCallback, openReceiptsListEffect, adapterFunction5);
    return new HandleReceiptsMiddleware<>(adapter);
  }
}
