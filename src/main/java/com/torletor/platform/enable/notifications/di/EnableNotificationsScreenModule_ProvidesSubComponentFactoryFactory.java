/*
 * Supplies the enable-notifications subcomponent factory by asking the component's $1 provider for
 * one. The root component memoizes this with DoubleCheck, so one factory serves all screens of a
 * component.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.platform.enable.notifications.EnableNotificationsComponent;

import dagger.internal.Factory;

public final class EnableNotificationsScreenModule_ProvidesSubComponentFactoryFactory implements Factory<EnableNotificationsComponent.Factory> {
  public final DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl$1 factoryProvider;

  public EnableNotificationsScreenModule_ProvidesSubComponentFactoryFactory(
      DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EnableNotificationsComponent.Factory get() {
    // The cast holds because $1.get() always builds a new
    // DaggerEnableNotificationsDaggerComponent$EnableSubComponentFactory.
    return (DaggerEnableNotificationsDaggerComponent$EnableSubComponentFactory) factoryProvider.get();
  }
}
