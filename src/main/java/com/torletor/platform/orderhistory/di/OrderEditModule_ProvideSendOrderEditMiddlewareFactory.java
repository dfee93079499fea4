/*
 * Supplies a SendOrderEditMiddleware to Dagger. Each get() reads one OrderHistoryDependencies
 * instance and collects the edit order, will-be-soon, edit address and delivery interval
 * repositories. It also takes the toggles, analytics, router, logger and brand config, creates a
 * new CartErrorTextFormatter from the context, and hands all ten objects to the constructor.
 */
package com.torletor.platform.orderhistory.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.WillBeSoonRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.EditOrderRepository;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.orderhistory.OrderHistoryAnalytics;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.SendOrderEditMiddleware;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderEditModule_ProvideSendOrderEditMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public OrderEditModule_ProvideSendOrderEditMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    EditOrderRepository editOrderRepository = dependencies.getEditOrderRepository();
    WillBeSoonRepository willBeSoonRepository = dependencies.getWillBeSoonRepository();
    EditAddressEditRepository editAddressEditRepository = dependencies.getEditAddressEditRepository();
    DeliveryIntervalEditRepository deliveryIntervalEditRepository = dependencies.getDeliveryIntervalEditRepository();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    OrderHistoryAnalytics orderHistoryAnalytics = dependencies.getOrderHistoryAnalytics();
    Router router = dependencies.getRouter();
    LentaLogger logger = dependencies.getLogger();
    // The formatter is the only collaborator built here rather than taken from the dependencies,
    // so each middleware gets its own.
    CartErrorTextFormatter formatter = new CartErrorTextFormatter(dependencies.getContext());
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    // The positional order differs from the fetch order above: analytics goes second, ahead of the
    // will-be-soon repository. Keep this order aligned with the constructor's parameter list.
    return new SendOrderEditMiddleware(editOrderRepository, orderHistoryAnalytics, willBeSoonRepository,
        editAddressEditRepository, deliveryIntervalEditRepository, togglesRepository, router, logger, formatter,
        brandConfigProvider);
  }
}
