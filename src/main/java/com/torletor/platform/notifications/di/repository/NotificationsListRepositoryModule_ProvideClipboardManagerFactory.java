/*
 * Looks up the Android clipboard service through the context held by the shared notifications
 * dependencies and returns it as a ClipboardManager. It throws instead of returning null when
 * either the dependencies or the service is missing.
 */
package com.torletor.platform.notifications.di.repository;

import android.content.ClipboardManager;

import com.torletor.platform.notifications.di.NotificationsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NotificationsListRepositoryModule_ProvideClipboardManagerFactory implements Factory {
  public final Provider<NotificationsDependencies> notificationsDependenciesProvider;

  public NotificationsListRepositoryModule_ProvideClipboardManagerFactory(
      InstanceFactory notificationsDependenciesProvider) {
    this.notificationsDependenciesProvider = notificationsDependenciesProvider;
  }

  @Override
  public final Object get() {
    NotificationsDependencies notificationsDependencies = notificationsDependenciesProvider.get();
    notificationsDependencies.getClass();
    // "clipboard" is the platform's service name for the clipboard; getClass on the result throws
    // NullPointerException if the system returns no service.
    Object systemService = notificationsDependencies.getContext().getSystemService("clipboard");
    systemService.getClass();
    return (ClipboardManager) systemService;
  }
}
