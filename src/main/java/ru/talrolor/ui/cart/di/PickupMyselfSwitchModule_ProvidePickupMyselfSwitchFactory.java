/*
 * Supplies a new PickupMyselfSwitchRepositoryImpl on every get() call, with no dependencies and no
 * caching in this factory.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.PickupMyselfSwitchRepositoryImpl;

public final class PickupMyselfSwitchModule_ProvidePickupMyselfSwitchFactory implements Factory {
  @Override
  public final Object get() {
    return new PickupMyselfSwitchRepositoryImpl();
  }
}
