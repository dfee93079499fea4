/*
 * Supplies a CheckForStartOrderEditingMiddleware to Dagger. Each get() reads one
 * OrderHistoryDependencies instance and pulls eleven services from it. It then builds a new
 * CheckOrderEditableCase and passes all twelve objects to the middleware constructor.
 */
package com.torletor.platform.orderhistory.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OnboardEditPaymentRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.orderedit.common.mvi.middleware.CheckOrderEditableCase;
import com.torletor.platform.orderhistory.OrderHistoryAnalytics;
import com.torletor.platform.orderhistory.mvi.middleware.CheckForStartOrderEditingMiddleware;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderEditModule_ProvideCheckForStartOrderEditingMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public OrderEditModule_ProvideCheckForStartOrderEditingMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    CartModeRepository cartModeRepository = dependencies.getCartModeRepository();
    OrderRepository orderRepository = dependencies.getOrderRepository();
    PaymentAvailableRepository paymentAvailableRepository = dependencies.getPaymentAvailableRepository();
    OrderHistoryAnalytics orderHistoryAnalytics = dependencies.getOrderHistoryAnalytics();
    LentaLogger logger = dependencies.getLogger();
    OnboardEditPaymentRepository onboardEditPaymentRepository = dependencies.getOnboardEditPaymentRepository();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    AddressesService addressesService = dependencies.getAddressesService();
    CartCheckoutRepository cartCheckoutRepository = dependencies.getCartCheckoutRepository();
    // The case calls getOrderRepository and getLogger again instead of reusing the locals above.
    // It matches those locals only if the getters return the same object each time.
    CheckOrderEditableCase checkOrderEditableCase = new CheckOrderEditableCase(dependencies.getOrderRepository(),
        dependencies.getLogger());
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    CartCache cartCache = dependencies.getCartCache();
    // The argument order differs from the order in which the locals were fetched. The addresses
    // service goes before the toggles repository, and checkOrderEditableCase sits between the
    // checkout repository and cart analytics. Keep this order matched to the constructor's
    // parameter list.
    return new CheckForStartOrderEditingMiddleware(cartModeRepository, orderRepository, paymentAvailableRepository,
        orderHistoryAnalytics, logger, onboardEditPaymentRepository, addressesService, togglesRepository,
        cartCheckoutRepository, checkOrderEditableCase, cartAnalytics, cartCache);
  }
}
