/*
 * Supplies a new DeeplinkSourceCacheImpl, which takes no dependencies, on every get call.
 */
package ru.talrolor.ui.main.di;

import dagger.internal.Factory;

import ru.talrolor.ui.main.integration.DeeplinkSourceCacheImpl;

public final class DeeplinkSourceCacheModule_ProvideDeeplinkSourceCacheFactory implements Factory {
  @Override
  public final Object get() {
    return new DeeplinkSourceCacheImpl();
  }
}
