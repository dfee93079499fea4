/*
 * Builds the order-details navigation object: each get() call resolves the Navigator through the
 * held provider and wraps it in a new OrderDetailsAndroidNavigationImpl.
 */
package ru.talrolor.ui.orderdetails.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.orderdetails.integration.OrderDetailsAndroidNavigationImpl;

public final class OrderDetailsAndroidNavigationModule_ProvideOrderDetailsAndroidNavigationFactory implements Factory {
  /**
   * Filled from a Dagger DelegateFactory, so a navigator can be resolved only after the component
   * has set that delegate.
   */
  public final Provider<Navigator> navigatorProvider;

  public OrderDetailsAndroidNavigationModule_ProvideOrderDetailsAndroidNavigationFactory(
      OrderDetailsAndroidNavigationModule module, DelegateFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    return new OrderDetailsAndroidNavigationImpl(navigatorProvider.get());
  }
}
