/*
 * Creates ask-push-permission subcomponents for one parent component. Each create() call returns
 * an independent subcomponent whose view model provider is memoized. The
 * EnableNotificationsDependencies it reads come from the parent's provider, so all of them share
 * the parent's dependencies.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.platform.enable.notifications.AskPushPermissionComponent;

import dagger.internal.DoubleCheck;

public final class DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentFactory implements AskPushPermissionComponent.Factory {
    public final DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl enableNotificationsDaggerComponentImpl;

    public DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentFactory(
        DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl enableNotificationsDaggerComponentImpl) {
      this.enableNotificationsDaggerComponentImpl = enableNotificationsDaggerComponentImpl;
    }

    @java.lang.Override
    public DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentImpl create() {
      DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentImpl impl = new DaggerEnableNotificationsDaggerComponent$AskPushPermissionSubComponentImpl();
      // DoubleCheck caches the first view model, so repeated get() calls on this subcomponent
      // return the same instance, while a second create() gets a separate one.
      impl.providesViewModelProvider = DoubleCheck.provider(new AskPushPermissionModule_ViewModelModule_ProvidesViewModelFactory(enableNotificationsDaggerComponentImpl.enableNotificationsDependenciesProvider));
      return impl;
    }
  }
