/*
 * Returns a new OrderRemainingBuildTimerRepositoryImpl on every get(); the implementation is built
 * with no dependencies.
 */
package com.torletor.platform.cart.android.di;

import com.torletor.platform.cart.android.OrderRemainingBuildTimerRepositoryImpl;

import dagger.internal.Factory;

public final class CoreCartModule_ProvideOrderLimitsRepository$cart_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new OrderRemainingBuildTimerRepositoryImpl();
  }
}
