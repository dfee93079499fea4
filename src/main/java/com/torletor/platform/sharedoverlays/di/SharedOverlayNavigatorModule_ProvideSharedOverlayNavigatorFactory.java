/*
 * Wraps the Android-side shared-overlay navigation in a SharedOverlayNavigator. Each get() asks
 * the stored factory for a SharedOverlayAndroidNavigationImpl and passes it to a new navigator.
 */
package com.torletor.platform.sharedoverlays.di;

import com.torletor.platform.sharedoverlays.SharedOverlayNavigator;

import dagger.internal.Factory;

import ru.talrolor.ui.sharedoverlays.di.SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory;
import ru.talrolor.ui.sharedoverlays.integration.SharedOverlayAndroidNavigationImpl;

public final class SharedOverlayNavigatorModule_ProvideSharedOverlayNavigatorFactory implements Factory {
  public final SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory androidNavigationProvider;

  public SharedOverlayNavigatorModule_ProvideSharedOverlayNavigatorFactory(
      SharedOverlayAndroidNavigationModule_ProvideSharedOverlayAndroidNavigationFactory androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public Object get() {
    // The cast narrows the factory's result. Anything other than a
    // SharedOverlayAndroidNavigationImpl throws ClassCastException here, before a navigator is
    // built.
    SharedOverlayAndroidNavigationImpl androidNavigation = (SharedOverlayAndroidNavigationImpl) androidNavigationProvider.get();
    return new SharedOverlayNavigator(androidNavigation);
  }
}
