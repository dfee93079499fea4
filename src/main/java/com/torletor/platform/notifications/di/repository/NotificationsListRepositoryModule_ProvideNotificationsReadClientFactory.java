/*
 * Hands out the read HTTP client from the clients bundle in the shared notifications dependencies.
 * It follows the same lookup as the list client and creates no new client.
 */
package com.torletor.platform.notifications.di.repository;

import com.torletor.kmp.notifications.data.NotificationsReadHttpClient;
import com.torletor.platform.notifications.di.NotificationsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationsListRepositoryModule_ProvideNotificationsReadClientFactory implements Factory {
  public final Provider<NotificationsDependencies> notificationsDependenciesProvider;

  public NotificationsListRepositoryModule_ProvideNotificationsReadClientFactory(
      InstanceFactory notificationsDependenciesProvider) {
    this.notificationsDependenciesProvider = notificationsDependenciesProvider;
  }

  @Override
  public final Object get() {
    NotificationsDependencies notificationsDependencies = notificationsDependenciesProvider.get();
    // getClass throws NullPointerException when the dependencies provider yields null, before
    // getNotificationsHttpClients is called.
    notificationsDependencies.getClass();
    NotificationsReadHttpClient readClient = notificationsDependencies.getNotificationsHttpClients().getRead();
    // A null result from getRead is rejected here by checkNotNullFromProvides with an exception,
    // so callers never get a null read client.
    Preconditions.checkNotNullFromProvides(readClient);
    return readClient;
  }
}
