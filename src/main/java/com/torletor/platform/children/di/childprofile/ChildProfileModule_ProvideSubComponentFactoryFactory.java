/*
 * Supplies the child profile subcomponent factory by delegating to another provider and casting
 * its result on every get call, with no caching here.
 */
package com.torletor.platform.children.di.childprofile;

import com.torletor.platform.children.di.DaggerChildrenComponent$ChildProfileSubComponentFactory;
import com.torletor.platform.children.di.DaggerChildrenComponent$ChildProfileFactoryProvider;

import dagger.internal.Factory;

public final class ChildProfileModule_ProvideSubComponentFactoryFactory implements Factory {
  public final DaggerChildrenComponent$ChildProfileFactoryProvider factoryProvider;

  public ChildProfileModule_ProvideSubComponentFactoryFactory(
      DaggerChildrenComponent$ChildProfileFactoryProvider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // A provider that yields any other type fails here with a ClassCastException.
    return (DaggerChildrenComponent$ChildProfileSubComponentFactory) factoryProvider.get();
  }
}
