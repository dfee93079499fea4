/*
 * Hands out the ask-push-permission subcomponent factory by asking the component's $2 provider for
 * one. The root component wraps this class in DoubleCheck, so the delegate runs at most once per
 * component.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.platform.enable.notifications.AskPushPermissionComponent;

import dagger.internal.Factory;

public final class AskPushPermissionModule_ProvidesSubComponentFactoryFactory implements Factory<AskPushPermissionComponent.Factory> {
  public final DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl$2 factoryProvider;

  public AskPushPermissionModule_ProvidesSubComponentFactoryFactory(DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl$2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AskPushPermissionComponent.Factory get() {
    // The cast holds because $2.get() always builds a new
    // DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentFactory.
    return (DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentFactory) factoryProvider.get();
  }
}
