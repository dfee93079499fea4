package com.torletor.platform.orderhistory.di;

import com.torletor.platform.cart.orderedit.common.mvi.middleware.OnboardingEditPaymentMiddleware;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.OnboardingEditPaymentMiddlewareAdapter;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.OnboardingEditPaymentFilter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderEditModule_ProvideOnboardingEditPaymentMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public OrderEditModule_ProvideOnboardingEditPaymentMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // The adapter comes first and the onboard edit payment repository second. The adapter wraps
    // OnboardingEditPaymentFilter, and both the middleware
    // and the adapter are built anew on every call.
    return new OnboardingEditPaymentMiddleware<>(
        new OnboardingEditPaymentMiddlewareAdapter(new OnboardingEditPaymentFilter()),
        dependencies.getOnboardEditPaymentRepository());
  }
}
