/*
 * Supplies the DefaultNotificationsUnread implementation by combining an unread client with the
 * application coroutine scope.
 */
package com.torletor.platform.notifications.di;

import com.torletor.kmp.notifications.unread.DefaultNotificationsUnread;
import com.torletor.kmp.notifications.unread.api.platform.NotificationsUnreadClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationsModule_ProvideNotificationsUnreadFactory implements Factory {
  public final Provider<NotificationsUnreadClient> clientProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  public NotificationsModule_ProvideNotificationsUnreadFactory(
      Provider<NotificationsUnreadClient> clientProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.clientProvider = clientProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public final Object get() {
    // Both providers are resolved on each call, so every get builds a new instance; sharing one
    // instance depends on the caller caching this factory.
    return new DefaultNotificationsUnread(clientProvider.get(), applicationScopeProvider.get());
  }

  /**
   * Static helper with the same effect as the constructor.
   */
  public static NotificationsModule_ProvideNotificationsUnreadFactory create(Provider<NotificationsUnreadClient> clientProvider, Provider<CoroutineScope> applicationScopeProvider) {
    return new NotificationsModule_ProvideNotificationsUnreadFactory(clientProvider, applicationScopeProvider);
  }
}
