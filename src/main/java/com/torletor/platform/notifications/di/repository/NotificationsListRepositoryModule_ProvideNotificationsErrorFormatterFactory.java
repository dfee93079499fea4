/*
 * Creates a NotificationsListErrorFormatter bound to the context from the shared notifications
 * dependencies. Every get call builds a new formatter.
 */
package com.torletor.platform.notifications.di.repository;

import com.torletor.platform.notifications.di.NotificationsDependencies;
import com.torletor.platform.notifications.list.NotificationsListErrorFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class NotificationsListRepositoryModule_ProvideNotificationsErrorFormatterFactory implements Factory {
  public final Provider<NotificationsDependencies> notificationsDependenciesProvider;

  public NotificationsListRepositoryModule_ProvideNotificationsErrorFormatterFactory(
      InstanceFactory notificationsDependenciesProvider) {
    this.notificationsDependenciesProvider = notificationsDependenciesProvider;
  }

  @Override
  public final Object get() {
    NotificationsDependencies notificationsDependencies = notificationsDependenciesProvider.get();
    notificationsDependencies.getClass();
    // Objects.requireNonNull throws NullPointerException when getContext returns null, so a
    // formatter is never constructed without a context; the getClass call above does the same for
    // the dependencies object.
    return new NotificationsListErrorFormatter(Objects.requireNonNull(notificationsDependencies.getContext()));
  }
}
