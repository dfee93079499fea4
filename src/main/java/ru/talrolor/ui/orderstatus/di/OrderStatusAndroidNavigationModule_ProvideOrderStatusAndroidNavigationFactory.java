/*
 * Builds the order status Android navigation object on demand: each get() pulls the current
 * Navigator from the stored provider and passes it to a new OrderStatusAndroidNavigationImpl, so
 * nothing is cached here.
 */
package ru.talrolor.ui.orderstatus.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.orderstatus.integration.OrderStatusAndroidNavigationImpl;

public final class OrderStatusAndroidNavigationModule_ProvideOrderStatusAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  /**
   * A DelegateFactory lets the navigator binding be wired in after this factory exists; get()
   * fails if its delegate is still unset.
   */
  public OrderStatusAndroidNavigationModule_ProvideOrderStatusAndroidNavigationFactory(
      DelegateFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    return new OrderStatusAndroidNavigationImpl(navigatorProvider.get());
  }
}
