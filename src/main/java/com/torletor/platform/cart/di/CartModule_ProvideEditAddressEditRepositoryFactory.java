/*
 * Supplies the edit-address edit repository, which needs no dependencies; each get() call returns
 * a new instance.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.editaddress.EditAddressEditRepositoryImpl;

import dagger.internal.Factory;

public final class CartModule_ProvideEditAddressEditRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new EditAddressEditRepositoryImpl();
  }
}
