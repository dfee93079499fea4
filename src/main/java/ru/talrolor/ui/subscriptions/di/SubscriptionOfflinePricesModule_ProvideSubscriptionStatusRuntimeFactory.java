/*
 * Provides the SubscriptionStatusRuntimeImpl value straight from the held provider, adding no
 * wrapping or caching of its own.
 */
package ru.talrolor.ui.subscriptions.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.LoadClass;

import ru.talrolor.ui.subscriptions.integration.SubscriptionStatusRuntimeImpl;

public final class SubscriptionOfflinePricesModule_ProvideSubscriptionStatusRuntimeFactory implements Factory {
  public final Provider<SubscriptionStatusRuntimeImpl> implProvider;

  public SubscriptionOfflinePricesModule_ProvideSubscriptionStatusRuntimeFactory(LoadClass lc,
      Provider<SubscriptionStatusRuntimeImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    // Whether this yields a shared or a fresh instance is decided by implProvider alone.
    return implProvider.get();
  }
}
