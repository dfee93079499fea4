/*
 * Returns a new SharedCartShownCacheImpl on each get() call, built without dependencies and not
 * kept here.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.SharedCartShownCacheImpl;

public final class SharedCartShownCacheModule_ProvideSharedCartShownCacheFactory implements Factory {
  @Override
  public final Object get() {
    return new SharedCartShownCacheImpl();
  }
}
