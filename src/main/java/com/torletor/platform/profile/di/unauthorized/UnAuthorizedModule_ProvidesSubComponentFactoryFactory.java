/*
 * Wraps a DaggerProfileComponent$ProfileComponentImpl$4 provider in Dagger's Factory interface.
 * get passes straight through to that provider, so whatever it returns is what callers receive.
 */
package com.torletor.platform.profile.di.unauthorized;

import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$4;
import com.torletor.platform.profile.di.DaggerProfileComponent$UnAuthorizedSubComponentFactory;

import dagger.internal.Factory;

public final class UnAuthorizedModule_ProvidesSubComponentFactoryFactory implements Factory {

  /**
   * Stored as given with no null check, so a null provider fails only later, when get dereferences
   * it.
   */
  public final DaggerProfileComponent$ProfileComponentImpl$4 factoryProvider;

  public UnAuthorizedModule_ProvidesSubComponentFactoryFactory(
      DaggerProfileComponent$ProfileComponentImpl$4 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return factoryProvider.get();
  }
}
