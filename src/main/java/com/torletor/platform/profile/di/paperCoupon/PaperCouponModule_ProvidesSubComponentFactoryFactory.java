/*
 * Exposes a subcomponent factory to the graph by forwarding each get() call to the wrapped
 * provider object, so callers receive whatever that object returns, whether new or reused.
 */
package com.torletor.platform.profile.di.paperCoupon;

import com.torletor.platform.profile.di.DaggerProfileComponent$PaperCouponSubComponentFactory;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$16;

import dagger.internal.Factory;

/**
 * Provides the paper coupon subcomponent factory.
 */
public final class PaperCouponModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$PaperCouponSubComponentFactory> {
  /**
   * Set once in the constructor and read on every get().
   */
  public final DaggerProfileComponent$ProfileComponentImpl$16 factoryProvider;

  public PaperCouponModule_ProvidesSubComponentFactoryFactory(
      DaggerProfileComponent$ProfileComponentImpl$16 factoryProvider) {

    this.factoryProvider = factoryProvider;
  }

  @Override
  public final DaggerProfileComponent$PaperCouponSubComponentFactory get() {
    return factoryProvider.get();
  }
}
