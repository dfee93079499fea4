/*
 * Dagger Factory that returns the AvailableDiscountsApi from its provider unchanged on each get(),
 * so the value it supplies is exactly what that provider yields.
 */
package com.torletor.platform.availableDiscounts.di;

import com.torletor.platform.availableDiscounts.AvailableDiscountsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvailableDiscountsModule_ProvidesIntoMapFactory implements Factory {
  public final Provider<AvailableDiscountsApi> apiProvider;

  public AvailableDiscountsModule_ProvidesIntoMapFactory(AvailableDiscountsModule module,
      Provider<AvailableDiscountsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    // Nothing is wrapped or cached; each call defers straight to apiProvider.
    return apiProvider.get();
  }
}
