/*
 * Builds a NotificationsRepository from a notification manager and a clipboard manager taken from
 * two providers. A repository of this type is passed to the list view model factory, where it
 * supplies the notification enabled check and feeds the platform actions.
 */
package com.torletor.platform.notifications.di.repository;

import android.content.ClipboardManager;

import androidx.core.app.NotificationManagerCompat;

import com.torletor.platform.notifications.repository.NotificationsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsListRepositoryModule_ProvideNotificationsFactory implements Factory {
  public final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public final Provider<ClipboardManager> clipboardManagerProvider;

  public NotificationsListRepositoryModule_ProvideNotificationsFactory(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  @Override
  public final Object get() {
    NotificationManagerCompat notificationManagerCompat = notificationManagerCompatProvider.get();
    ClipboardManager clipboardManager = clipboardManagerProvider.get();
    // Both inputs are checked with getClass before construction, so a null from either provider
    // throws NullPointerException and no repository is made.
    notificationManagerCompat.getClass();
    clipboardManager.getClass();
    // The notification manager comes first and the clipboard manager second, matching the
    // repository constructor; every get creates a new repository.
    return new NotificationsRepository(notificationManagerCompat, clipboardManager);
  }
}
