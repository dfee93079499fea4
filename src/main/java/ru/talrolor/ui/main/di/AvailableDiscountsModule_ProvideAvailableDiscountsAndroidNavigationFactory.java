/*
 * Supplies the available-discounts navigation object for injection: every get call reads the
 * Navigator from the stored provider and wraps it in a new
 * AvailableDiscountsAndroidNavigationImpl.
 */
package ru.talrolor.ui.main.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.availablediscounts.AvailableDiscountsAndroidNavigationImpl;

public final class AvailableDiscountsModule_ProvideAvailableDiscountsAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  /**
   * The navigator arrives as a Dagger DelegateFactory, which may be bound to its target after this
   * factory exists.
   */
  public AvailableDiscountsModule_ProvideAvailableDiscountsAndroidNavigationFactory(
      AvailableDiscountsModule module, DelegateFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    return new AvailableDiscountsAndroidNavigationImpl(navigatorProvider.get());
  }
}
