/*
 * Each get returns a new full-screen coupons subcomponent factory bound to the captured coupons
 * component. The parent passes this provider to a module factory and caches that module's result
 * with DoubleCheck.
 */
package com.torletor.platform.coupons.di;

import dagger.internal.Provider;

public final class DaggerCouponsComponent$CouponsComponentImpl$2 implements Provider {
   public final DaggerCouponsComponent$CouponsComponentImpl component;

   public DaggerCouponsComponent$CouponsComponentImpl$2(final DaggerCouponsComponent$CouponsComponentImpl component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      return new DaggerCouponsComponent$FullScreenCouponsSubComponentFactory(this.component.couponsComponentImpl);
   }
}
