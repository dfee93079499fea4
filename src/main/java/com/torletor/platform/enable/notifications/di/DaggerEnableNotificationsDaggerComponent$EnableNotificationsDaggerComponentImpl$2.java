/*
 * Supplies the ask-push-permission subcomponent factory for its parent component. The parent wraps
 * this in DoubleCheck, so the factory is built on the first getter call rather than while the
 * parent is being constructed.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.platform.enable.notifications.AskPushPermissionComponent;

import dagger.internal.Provider;

public final class DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl$2 implements Provider<AskPushPermissionComponent.Factory> {

  public final DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl enableNotificationsDaggerComponentImpl;

  public DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl$2(DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl component) {
    this.enableNotificationsDaggerComponentImpl = component;
  }

  @Override
  public AskPushPermissionComponent.Factory get() {
    // The self-field equals the component itself, so the new factory is bound to the same
    // component this provider was given.
    return new DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentFactory(enableNotificationsDaggerComponentImpl.enableNotificationsDaggerComponentImpl);
  }
}
