/*
 * Supplies the notifications api from the shared NotificationsContainer singleton, after feeding
 * it the current dependencies.
 */
package com.torletor.platform.notifications.di;

import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsModule_ProvidesNotificationsApiFactory implements Factory {
  public final Provider<NotificationsDependencies> dependenciesProvider;

  public NotificationsModule_ProvidesNotificationsApiFactory(
      Provider<NotificationsDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object get() {
    // Dependencies are fetched on every call, and init runs again each time on the same container
    // object, so the result depends on how the container handles repeated init.
    NotificationsDependencies dependencies = dependenciesProvider.get();
    // the shared container is initialized with the dependencies before its api is handed out
    DoubleCheckContainer container = NotificationsContainer.INSTANCE;
    container.init(dependencies);
    return container.provide();
  }
}
