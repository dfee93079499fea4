/*
 * Supplies an OrderGoodsScreenRepository that takes no dependencies, and each get() call
 * constructs a separate new instance.
 */
package ru.talrolor.ui.orderdetails.di;

import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository;

import dagger.internal.Factory;

public final class OrderDetailsRepositoryModule_ProvideOrderGoodsScreenRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new OrderGoodsScreenRepository();
  }
}
