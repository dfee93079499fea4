/*
 * Provides the settings subcomponent factory by delegating each get() to the stored provider
 * object and returning its result unchanged.
 */
package com.torletor.platform.profile.di.settings;

import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl$10;
import com.torletor.platform.profile.di.DaggerProfileComponent$SettingsSubComponentFactory;

import dagger.internal.Factory;

public final class SettingsModule_ProvidesSubComponentFactoryFactory implements Factory<DaggerProfileComponent$SettingsSubComponentFactory> {
  /**
   * Assigned once by the constructor; this object alone decides whether a new or a reused factory
   * is returned.
   */
  public final DaggerProfileComponent$ProfileComponentImpl$10 factoryProvider;

  public SettingsModule_ProvidesSubComponentFactoryFactory(
      DaggerProfileComponent$ProfileComponentImpl$10 factoryProvider) {

    this.factoryProvider = factoryProvider;
  }

  @Override
  public final DaggerProfileComponent$SettingsSubComponentFactory get() {
    return factoryProvider.get();
  }
}
