/*
 * Returns a new ShareCartQrCacheImpl on each get() call; it has no dependencies and is not
 * retained.
 */
package ru.talrolor.ui.cart.di;

import dagger.internal.Factory;

import ru.talrolor.ui.cart.integration.ShareCartQrCacheImpl;

public final class ShareCartQrCacheModule_ProvideShareCartQrCacheFactory implements Factory {
  @Override
  public final Object get() {
    return new ShareCartQrCacheImpl();
  }
}
