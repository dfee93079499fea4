/*
 * Produces a CartErrorTextFormatter for the promocode screen, built only from the Android context
 * held by AvailableDiscountsDependencies; the interactor factory reads it through this class to
 * build its snackbar middleware.
 */
package com.torletor.platform.availableDiscounts.di.promocode;

import com.torletor.platform.availableDiscounts.di.AvailableDiscountsDependencies;
import com.torletor.platform.cart.android.CartErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesCartErrorTextFormatterFactory implements Factory {
  public final Provider<AvailableDiscountsDependencies> dependenciesProvider;

  public AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesCartErrorTextFormatterFactory(
      AvailableDiscountsPromocodeModule.AvailableDiscountsInteractorModule module,
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // Only getContext is read from the dependencies, and each get call makes a new formatter
    // rather than reusing one.
    return new CartErrorTextFormatter(dependenciesProvider.get().getContext());
  }
}
