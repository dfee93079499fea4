/*
 * Presents a DaggerProfileComponent$ProfileComponentImpl$5 provider as a Dagger Factory, and get
 * hands back that provider's result unchanged.
 */
package com.torletor.platform.profile.di.user_name;

import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$5;
import com.torletor.platform.profile.di.DaggerProfileComponent$UserNameSubComponentFactory;

import dagger.internal.Factory;

public final class UserNameModule_ProvidesSubComponentFactoryFactory implements Factory {

  public final DaggerProfileComponent$ProfileComponentImpl$5 factoryProvider;

  public UserNameModule_ProvidesSubComponentFactoryFactory(
      DaggerProfileComponent$ProfileComponentImpl$5 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // No caching happens here, so each call reaches the wrapped provider.
    return factoryProvider.get();
  }
}
