/*
 * Extracts the HTTP client for the notifications list from the clients bundle held in the shared
 * notifications dependencies. It returns that existing client instead of creating one.
 */
package com.torletor.platform.notifications.di.repository;

import com.torletor.kmp.notifications.data.NotificationsListHttpClient;
import com.torletor.platform.notifications.di.NotificationsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class NotificationsListRepositoryModule_ProvideNotificationsListClientFactory implements Factory {
  public final InstanceFactory notificationsDependenciesProvider;

  public NotificationsListRepositoryModule_ProvideNotificationsListClientFactory(
      InstanceFactory notificationsDependenciesProvider) {
    this.notificationsDependenciesProvider = notificationsDependenciesProvider;
  }

  @Override
  public final Object get() {
    // The provider is an untyped InstanceFactory, so its value is cast to
    // NotificationsDependencies, and getClass then rejects null.
    NotificationsDependencies notificationsDependencies = (NotificationsDependencies) notificationsDependenciesProvider.get();
    notificationsDependencies.getClass();
    NotificationsListHttpClient listClient = notificationsDependencies.getNotificationsHttpClients().getList();
    // checkNotNullFromProvides throws if getList returned null, so callers never receive a null
    // list client.
    Preconditions.checkNotNullFromProvides(listClient);
    return listClient;
  }
}
