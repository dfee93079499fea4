/*
 * Supplies a delivery-interval edit repository with no dependencies, building a new
 * DeliveryIntervalEditRepositoryImpl on every get() call.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepositoryImpl;

import dagger.internal.Factory;

public final class CartModule_ProvideDeliveryIntervalEditRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new DeliveryIntervalEditRepositoryImpl();
  }
}
