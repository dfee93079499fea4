/*
 * Supplies the notifications list subcomponent factory by reading it from the wrapped provider and
 * casting it to DaggerNotificationsComponent$NotificationsListSubComponentFactory.
 */
package com.torletor.platform.notifications.di.list;

import com.torletor.platform.notifications.di.DaggerNotificationsComponent$NotificationsListSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsListModule_ProvidesNotificationsListSubComponentFactoryFactory implements Factory {
  public final Provider factoryProvider;

  public NotificationsListModule_ProvidesNotificationsListSubComponentFactoryFactory(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // No new object is made here; the provider's instance is passed through, and a value of
    // another type throws ClassCastException.
    return (DaggerNotificationsComponent$NotificationsListSubComponentFactory) factoryProvider.get();
  }
}
