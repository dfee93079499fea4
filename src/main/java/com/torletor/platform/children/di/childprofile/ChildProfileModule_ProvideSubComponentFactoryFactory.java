package com.torletor.platform.children.di.childprofile;

import com.torletor.platform.children.di.DaggerChildrenComponent$ChildProfileSubComponentFactory;
import com.torletor.platform.children.di.DaggerChildrenComponent$ChildrenComponentImpl$1;

import dagger.internal.Factory;

/**
 * Hands out the child-profile subcomponent factory. Each get() delegates to factoryProvider, so
 * any sharing depends on that provider.
 */
public final class ChildProfileModule_ProvideSubComponentFactoryFactory implements Factory {
  public final DaggerChildrenComponent$ChildrenComponentImpl$1 factoryProvider;

  public ChildProfileModule_ProvideSubComponentFactoryFactory(
      DaggerChildrenComponent$ChildrenComponentImpl$1 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    return (DaggerChildrenComponent$ChildProfileSubComponentFactory) factoryProvider.get();
  }
}
