/*
 * Supplies a NotificationsHttpClients built from the v1 client of the app network stack.
 */
package com.torletor.platform.notifications.di;

import com.torletor.kmp.network.stack.NetworkStack;
import com.torletor.kmp.notifications.data.NotificationsHttpClients;
import com.torletor.kmp.root.network.AppNetworkStack;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsModule_ProvideNotificationsHttpClientsFactory implements Factory {
  public final Provider<AppNetworkStack> networkProvider;

  public NotificationsModule_ProvideNotificationsHttpClientsFactory(
      Provider<AppNetworkStack> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public final Object get() {
    // No caching here: each get fetches the stack and returns a new clients object, unless the
    // caller wraps this factory.
    NetworkStack network = networkProvider.get();
    return new NotificationsHttpClients(network.getV1());
  }
}
