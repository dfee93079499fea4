/*
 * Each get returns a new all-coupons subcomponent factory bound to the captured coupons component.
 * The parent passes this provider to a module factory and caches that module's result with
 * DoubleCheck.
 */
package com.torletor.platform.coupons.di;

import dagger.internal.Provider;

public final class DaggerCouponsComponent$CouponsComponentImpl$1 implements Provider {
   public final DaggerCouponsComponent$CouponsComponentImpl component;

   public DaggerCouponsComponent$CouponsComponentImpl$1(final DaggerCouponsComponent$CouponsComponentImpl component) {
      this.component = component;
   }

   @Override
   public final Object get() {
      // The captured component's couponsComponentImpl field is the component itself, so the new
      // factory reads the same shared providers.
      return new DaggerCouponsComponent$AllCouponsSubComponentFactory(this.component.couponsComponentImpl);
   }
}
