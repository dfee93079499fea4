/*
 * Forwards to the notifications api factory, so each get repeats its init-then-provide step on the
 * shared container.
 */
package com.torletor.platform.notifications.di;

import dagger.internal.Factory;

public final class NotificationsModule_ProvidesIntoMapFactory implements Factory {
  public final NotificationsModule_ProvidesNotificationsApiFactory apiProvider;

  public NotificationsModule_ProvidesIntoMapFactory(
      NotificationsModule_ProvidesNotificationsApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return apiProvider.get();
  }
}
