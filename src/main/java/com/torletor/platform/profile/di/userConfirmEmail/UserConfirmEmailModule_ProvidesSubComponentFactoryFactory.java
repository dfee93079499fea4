/*
 * Wraps a DaggerProfileComponent$ProfileComponentImpl$15 provider in Dagger's Factory interface.
 * get returns whatever that provider returns and adds no caching or checks.
 */
package com.torletor.platform.profile.di.userConfirmEmail;

import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$15;
import com.torletor.platform.profile.di.DaggerProfileComponent$UserConfirmEmailSubComponentFactory;

import dagger.internal.Factory;

public final class UserConfirmEmailModule_ProvidesSubComponentFactoryFactory implements Factory {

  public final DaggerProfileComponent$ProfileComponentImpl$15 factoryProvider;

  public UserConfirmEmailModule_ProvidesSubComponentFactoryFactory(
      DaggerProfileComponent$ProfileComponentImpl$15 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Each call goes to the provider again, so repeated calls share an object only if the provider
    // itself returns the same one.
    return factoryProvider.get();
  }
}
