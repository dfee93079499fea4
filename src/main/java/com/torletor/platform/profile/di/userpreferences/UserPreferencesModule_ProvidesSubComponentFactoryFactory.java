/*
 * Exposes the user-preferences subcomponent factory as a Dagger Factory by handing each get() call
 * on to the provider given at construction.
 */
package com.torletor.platform.profile.di.userpreferences;

import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$UserPreferencesSubComponentFactoryProvider;
import com.torletor.platform.profile.di.DaggerProfileComponent$UserPreferencesSubComponentFactory;

import dagger.internal.Factory;

public final class UserPreferencesModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerProfileComponent$ProfileComponentImpl$UserPreferencesSubComponentFactoryProvider factoryProvider;

  public UserPreferencesModule_ProvidesSubComponentFactoryFactory(DaggerProfileComponent$ProfileComponentImpl$UserPreferencesSubComponentFactoryProvider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // No caching or checks are added here, so whether callers share one instance depends entirely
    // on the wrapped provider.
    return factoryProvider.get();
  }
}
