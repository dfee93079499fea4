/*
 * Supplies the unread notifications HTTP client, built on the app network stack's v1 client; a new
 * client is created on every get.
 */
package com.torletor.platform.notifications.di;

import com.torletor.kmp.network.stack.NetworkStack;
import com.torletor.kmp.notifications.unread.data.NotificationsUnreadHttpClient;
import com.torletor.kmp.root.network.AppNetworkStack;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsModule_ProvideNotificationsUnreadClientFactory implements Factory {
  public final Provider<AppNetworkStack> networkProvider;

  public NotificationsModule_ProvideNotificationsUnreadClientFactory(
      Provider<AppNetworkStack> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public final Object get() {
    NetworkStack network = networkProvider.get();
    return new NotificationsUnreadHttpClient(network.getV1());
  }

  /**
   * Static helper with the same effect as the constructor, for wiring code that builds factories
   * through create rather than new.
   */
  public static NotificationsModule_ProvideNotificationsUnreadClientFactory create(Provider<AppNetworkStack> networkProvider) {
    return new NotificationsModule_ProvideNotificationsUnreadClientFactory(networkProvider);
  }
}
