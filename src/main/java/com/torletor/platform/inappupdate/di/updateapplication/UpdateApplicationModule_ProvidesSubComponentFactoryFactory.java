/*
 * Supplies the update-application subcomponent factory by reading it from a wrapped provider and
 * casting it to DaggerInAppUpdateComponent$UpdateApplicationSubComponentFactory.
 */
package com.torletor.platform.inappupdate.di.updateapplication;

import com.torletor.platform.inappupdate.di.DaggerInAppUpdateComponent$InAppUpdateComponentImpl$3;
import com.torletor.platform.inappupdate.di.DaggerInAppUpdateComponent$UpdateApplicationSubComponentFactory;

import dagger.internal.Factory;

public final class UpdateApplicationModule_ProvidesSubComponentFactoryFactory implements Factory {
  /**
   * This provider is queried again on every get(), and its result is not cached here.
   */
  public final DaggerInAppUpdateComponent$InAppUpdateComponentImpl$3 factoryProvider;

  public UpdateApplicationModule_ProvidesSubComponentFactoryFactory(
      DaggerInAppUpdateComponent$InAppUpdateComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if the provider ever yields another type, and no new
    // object is built in this factory.
    DaggerInAppUpdateComponent$UpdateApplicationSubComponentFactory factory = (DaggerInAppUpdateComponent$UpdateApplicationSubComponentFactory) factoryProvider.get();
    return factory;
  }

}
