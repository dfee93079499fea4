/*
 * Provides a new RateOrderBottomSheetVisibilityImpl on each get(), taking nothing from the graph.
 */
package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

import ru.talrolor.ui.core.integration.RateOrderBottomSheetVisibilityImpl;

public final class UserModule_ProvideRateOrderBottomSheetVisibilityFactory implements Factory {
  @Override
  public final Object get() {
    return new RateOrderBottomSheetVisibilityImpl();
  }

  /**
   * Single factory instance, created lazily. The JVM initialises it thread-safely the first time
   * INSTANCE is read.
   */
  public static final class InstanceHolder {
    public static final UserModule_ProvideRateOrderBottomSheetVisibilityFactory INSTANCE = new UserModule_ProvideRateOrderBottomSheetVisibilityFactory();
  }
}
