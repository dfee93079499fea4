/*
 * Builds the repeat-order middleware for the order history screen by collecting all its
 * collaborators from one OrderHistoryDependencies instance. Each get() reads the provider once,
 * then creates a new error-text formatter, a new history adapter and a new middleware, so nothing
 * is cached between calls. The source tag is fixed to AddRemoveSource.ORDERS_HISTORY. The factory
 * is raw, so callers receive an Object and must cast it themselves.
 */
package com.torletor.platform.orderhistory.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware;
import com.torletor.platform.cart.entity.analytics.AddRemoveSource;
import com.torletor.platform.orderhistory.mvi.middleware.RepeatOrderOrderHistoryMiddlewareAdapter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentModule_ProvideRepeatOrderMiddlewareFactory implements Factory {
  // Read once per get() into a local, so every getter below is called on the same dependencies
  // object.
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public PaymentModule_ProvideRepeatOrderMiddlewareFactory(
      InstanceFactory<OrderHistoryDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // The formatter is built from the context and used only by the adapter, so it has to exist
    // before the adapter is constructed.
    CartErrorTextFormatter formatter = new CartErrorTextFormatter(dependencies.getContext());
    OrderRepository orderRepository = dependencies.getOrderRepository();
    LentaLogger logger = dependencies.getLogger();
    CartCache cartCache = dependencies.getCartCache();
    UserLeaveOrderAtDoorSettings leaveOrderAtDoorSettings = dependencies.getLeaveOrderAtDoorSettings();
    OrderRepeatRepository orderRepeatRepository = dependencies.getOrderRepeatRepository();
    // The adapter pairs order history analytics with the formatter and is the only collaborator
    // here that is specific to this screen.
    RepeatOrderOrderHistoryMiddlewareAdapter adapter = new RepeatOrderOrderHistoryMiddlewareAdapter(
        dependencies.getOrderHistoryAnalytics(), formatter);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    CartItemAnalytics cartItemAnalytics = dependencies.getCartItemAnalytics();
    CartModeRepository cartModeRepository = dependencies.getCartModeRepository();
    // Arguments must follow RepeatOrderMiddleware's constructor order exactly, with the
    // ORDERS_HISTORY source between the item analytics and the cart mode repository.
    return new RepeatOrderMiddleware<>(orderRepository, cartCache, logger, leaveOrderAtDoorSettings,
        orderRepeatRepository, adapter, globalSnackbarNotificator, cartItemAnalytics, AddRemoveSource.ORDERS_HISTORY,
        cartModeRepository);
  }
}
