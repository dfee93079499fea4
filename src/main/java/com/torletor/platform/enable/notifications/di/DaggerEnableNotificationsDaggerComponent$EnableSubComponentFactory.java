/*
 * Creates an enable-notifications screen subcomponent for a given source string. Each create()
 * builds a fresh module and subcomponent and wires a memoized feature provider from the parent's
 * dependencies. It then wires a memoized view model provider that combines that feature with the
 * parent's dependencies, the parent's context and the source.
 */
package com.torletor.platform.enable.notifications.di;

import com.torletor.platform.enable.notifications.EnableNotificationsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerEnableNotificationsDaggerComponent$EnableSubComponentFactory implements EnableNotificationsComponent.Factory {
    public final DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl enableNotificationsDaggerComponentImpl;

    public DaggerEnableNotificationsDaggerComponent$EnableSubComponentFactory(
        DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl enableNotificationsDaggerComponentImpl) {
      this.enableNotificationsDaggerComponentImpl = enableNotificationsDaggerComponentImpl;
    }

    @java.lang.Override
    public DaggerEnableNotificationsDaggerComponent$EnableSubComponentImpl create(String source) {
      EnableNotificationsScreenModule.EnableNotificationViewModelModule module = new EnableNotificationsScreenModule.EnableNotificationViewModelModule();
      DaggerEnableNotificationsDaggerComponent$EnableSubComponentImpl impl = new DaggerEnableNotificationsDaggerComponent$EnableSubComponentImpl();
      // This must be assigned before the view model provider, which reads
      // impl.providesFeatureProvider when it is constructed; assigned later, it would capture
      // null. Because the provider is shared, the view model and this field hand out the same
      // feature.
      impl.providesFeatureProvider = DoubleCheck.provider(new EnableNotificationsScreenModule_EnableNotificationViewModelModule_ProvidesFeatureFactory(module, enableNotificationsDaggerComponentImpl.enableNotificationsDependenciesProvider));
      // The source is fixed per subcomponent: for example, create("settings") makes this
      // subcomponent's view model use the SETTINGS analytics source.
      InstanceFactory<String> sourceProvider = (InstanceFactory<String>) InstanceFactory.create(source);
      impl.providesViewModelProvider = DoubleCheck.provider(new EnableNotificationsScreenModule_EnableNotificationViewModelModule_ProvidesViewModelFactory(module, impl.providesFeatureProvider, enableNotificationsDaggerComponentImpl.enableNotificationsDependenciesProvider, enableNotificationsDaggerComponentImpl.contextProvider, sourceProvider));
      return impl;
    }
  }
