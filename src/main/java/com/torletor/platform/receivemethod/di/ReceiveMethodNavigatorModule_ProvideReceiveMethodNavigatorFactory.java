package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.ReceiveMethodNavigator;
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory implements Factory {
  public final Provider<ReceiveMethodAndroidNavigation> androidNavigationProvider;

  public ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory(
      ReceiveMethodNavigatorModule module,
      Provider<ReceiveMethodAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    return new ReceiveMethodNavigator(androidNavigationProvider.get());
  }
}
