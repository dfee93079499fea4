/*
 * Builds the notifications list feature object on request. It reads the shared notifications
 * dependencies plus the list and read clients from their providers. It wraps the two clients and
 * the dependencies in a NotificationsListFeature and passes that to the dependencies'
 * notifications factory. The result of createList is what callers receive.
 */
package com.torletor.platform.notifications.di.list;

import com.torletor.kmp.notifications.list.repository.NotificationsListClient;
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient;
import com.torletor.platform.notifications.di.NotificationsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NotificationsListModule_NotificationsListViewModelModule_ProvideFeatureFactory implements Factory {
  public final Provider<NotificationsDependencies> notificationsDependenciesProvider;

  public final Provider<NotificationsListClient> notificationsListClientProvider;

  public final Provider<NotificationsReadClient> notificationsReadClientProvider;

  public NotificationsListModule_NotificationsListViewModelModule_ProvideFeatureFactory(
      NotificationsListModule.NotificationsListViewModelModule module,
      InstanceFactory notificationsDependenciesProvider,
      Provider notificationsListClientProvider,
      Provider notificationsReadClientProvider) {
    this.notificationsDependenciesProvider = notificationsDependenciesProvider;
    this.notificationsListClientProvider = notificationsListClientProvider;
    this.notificationsReadClientProvider = notificationsReadClientProvider;
  }

  @Override
  public final Object get() {
    NotificationsDependencies notificationsDependencies = notificationsDependenciesProvider.get();
    NotificationsListClient notificationsListClient = notificationsListClientProvider.get();
    NotificationsReadClient notificationsReadClient = notificationsReadClientProvider.get();
    // Each getClass call throws NullPointerException right here if a provider returned null, so
    // nothing is built from a missing input.
    notificationsDependencies.getClass();
    notificationsListClient.getClass();
    notificationsReadClient.getClass();
    // The caller gets whatever createList returns, not the NotificationsListFeature built on this
    // line, so the concrete object depends on the factory that the dependencies supply.
    return notificationsDependencies.getNotificationsFactory()
        .createList(new NotificationsListFeature(notificationsListClient,
            notificationsReadClient, notificationsDependencies));
  }
}
