/*
 * Root of the enable-notifications feature, built from an EnableNotificationsDependencies and a
 * Context. It exposes two subcomponent factories, each memoized with DoubleCheck so that every
 * getter call returns the same factory. It also holds the dependency and context providers that
 * those subcomponents read when they are created.
 */
package com.torletor.platform.enable.notifications.di;

import android.content.Context;

import com.torletor.platform.enable.notifications.AskPushPermissionComponent;
import com.torletor.platform.enable.notifications.EnableNotificationsApi;
import com.torletor.platform.enable.notifications.EnableNotificationsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl implements EnableNotificationsApi {
    /**
     * Points to this component; the $1 and $2 providers read it when passing the component to the
     * factories they build.
     */
    public final DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl enableNotificationsDaggerComponentImpl = this;

    public final Provider<EnableNotificationsComponent.Factory> providesSubComponentFactoryProvider;

    public final Provider<AskPushPermissionComponent.Factory> providesSubComponentFactoryProvider2;

    public final InstanceFactory<EnableNotificationsDependencies> enableNotificationsDependenciesProvider;

    public final InstanceFactory<Context> contextProvider;

    public DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl(
        EnableNotificationsDependencies enableNotificationsDependenciesParam,
        Context contextParam) {
      // These are created before the dependency and context providers are set. That works because
      // $1 and $2 read the component only inside get(), which DoubleCheck defers until a getter is
      // called.
      this.providesSubComponentFactoryProvider = DoubleCheck.provider(new EnableNotificationsScreenModule_ProvidesSubComponentFactoryFactory(new DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl$1(this)));
      this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new AskPushPermissionModule_ProvidesSubComponentFactoryFactory(new DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl$2(this)));
      // get() returns exactly the constructor argument, so all subcomponents share one
      // dependencies object and one Context.
      this.enableNotificationsDependenciesProvider = (InstanceFactory<EnableNotificationsDependencies>) InstanceFactory.create(enableNotificationsDependenciesParam);
      this.contextProvider = (InstanceFactory<Context>) InstanceFactory.create(contextParam);
    }

    @java.lang.Override
    public EnableNotificationsComponent.Factory getEnableNotificationsComponentFactory() {
      return providesSubComponentFactoryProvider.get();
    }

    @java.lang.Override
    public AskPushPermissionComponent.Factory getAskPushPermissionComponentFactory() {
      return providesSubComponentFactoryProvider2.get();
    }
  }
