/*
 * Builds a MyChoiceNavigator around the Android navigation object resolved from its provider. Each
 * get() resolves that provider again and returns a new navigator, with no caching here.
 */
package com.torletor.platform.mychoice.di;

import com.torletor.platform.mychoice.MyChoiceNavigator;
import com.torletor.platform.mychoice.api.MyChoiceAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory implements Factory {
  public final Provider<MyChoiceAndroidNavigation> androidNavigationProvider;

  public MyChoiceNavigatorModule_ProvideMyChoiceNavigatorFactory(
      Provider<MyChoiceAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    return new MyChoiceNavigator(androidNavigationProvider.get());
  }
}
