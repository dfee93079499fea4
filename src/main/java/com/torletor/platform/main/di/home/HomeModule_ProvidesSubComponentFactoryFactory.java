/*
 * Exposes the home subcomponent factory: get forwards to the factoryProvider held from the main
 * component and casts its result to DaggerMainComponent$HomeSubComponentFactory, so a result of
 * another type fails there with ClassCastException.
 */
package com.torletor.platform.main.di.home;

import com.torletor.platform.main.di.DaggerMainComponent$HomeSubComponentFactory;
import com.torletor.platform.main.di.DaggerMainComponent$MainComponentImpl$1;

import dagger.internal.Factory;

public final class HomeModule_ProvidesSubComponentFactoryFactory
    implements Factory {
  public final DaggerMainComponent$MainComponentImpl$1 factoryProvider;

  public HomeModule_ProvidesSubComponentFactoryFactory(
      DaggerMainComponent$MainComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerMainComponent$HomeSubComponentFactory) factoryProvider.get();
  }
}
