/*
 * Supplies an AvailableDiscountsNavigator through Dagger's Factory interface by wrapping the
 * AvailableDiscountsAndroidNavigation that the held provider returns.
 */
package com.torletor.platform.availableDiscounts.di.promocode;

import com.torletor.platform.available.discounts.promocode.AvailableDiscountsAndroidNavigation;
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvailableDiscountsNavigatorModule_ProvideAvailableDiscountsNavigatorFactory implements Factory {
  public final Provider<AvailableDiscountsAndroidNavigation> androidNavigationProvider;

  public AvailableDiscountsNavigatorModule_ProvideAvailableDiscountsNavigatorFactory(
      Provider<AvailableDiscountsAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    // The navigation object is fetched only when get runs, not in the constructor, and each call
    // returns a new navigator.
    return new AvailableDiscountsNavigator(androidNavigationProvider.get());
  }
}
