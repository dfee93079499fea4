package com.torletor.platform.notifications.di.list;

import com.torletor.platform.notifications.di.DaggerNotificationsComponent$NotificationsComponentImpl$1;
import com.torletor.platform.notifications.di.DaggerNotificationsComponent$NotificationsListSubComponentFactory;

import dagger.internal.Factory;

/**
 * Exposes the list sub-component factory. Each get() delegates to factoryProvider and casts, so a
 * value of another type fails with ClassCastException.
 */
public final class NotificationsListModule_ProvidesNotificationsListSubComponentFactoryFactory implements Factory {
  public final DaggerNotificationsComponent$NotificationsComponentImpl$1 factoryProvider;

  public NotificationsListModule_ProvidesNotificationsListSubComponentFactoryFactory(
      DaggerNotificationsComponent$NotificationsComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerNotificationsComponent$NotificationsListSubComponentFactory) factoryProvider.get();
  }
}
