/*
 * Produces a NotificationManagerCompat for the context found in the shared notifications
 * dependencies. Each get call passes the context that the dependencies currently return to
 * NotificationManagerCompat.from.
 */
package com.torletor.platform.notifications.di.repository;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.torletor.platform.notifications.di.NotificationsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NotificationsListRepositoryModule_ProvideNotificationManagerCompatFactory implements Factory {
  public final Provider<NotificationsDependencies> notificationsDependenciesProvider;

  public NotificationsListRepositoryModule_ProvideNotificationManagerCompatFactory(
      InstanceFactory notificationsDependenciesProvider) {
    this.notificationsDependenciesProvider = notificationsDependenciesProvider;
  }

  @Override
  public final Object get() {
    NotificationsDependencies notificationsDependencies = notificationsDependenciesProvider.get();
    // getClass makes a null dependencies object fail here with NullPointerException, before
    // getContext is reached.
    notificationsDependencies.getClass();
    Context context = notificationsDependencies.getContext();
    return NotificationManagerCompat.from(context);
  }
}
