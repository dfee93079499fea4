/*
 * Wraps a DaggerProfileComponent$ProfileComponentImpl$14 provider as a Dagger Factory and passes
 * each get straight through to it, without caching or null checks.
 */
package com.torletor.platform.profile.di.userEmail;

import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$14;
import com.torletor.platform.profile.di.DaggerProfileComponent$UserEmailSubComponentFactory;

import dagger.internal.Factory;

public final class UserEmailModule_ProvidesSubComponentFactoryFactory implements Factory {

  public final DaggerProfileComponent$ProfileComponentImpl$14 factoryProvider;

  /**
   * The provider is stored as given, so a null one fails only later, when get dereferences it.
   */
  public UserEmailModule_ProvidesSubComponentFactoryFactory(
      DaggerProfileComponent$ProfileComponentImpl$14 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}
