/*
 * Hands out the app discovery subcomponent factory by passing through whatever the held component
 * provider produces.
 */
package com.lansatec.clubs.di.appdiscovery;

import com.lansatec.clubs.di.DaggerClubsComponent$ClubsComponentImpl$3;

import dagger.internal.Factory;

public final class AppDiscoveryClubModule_ProvideSubComponentFactoryFactory implements Factory {
  public final DaggerClubsComponent$ClubsComponentImpl$3 factoryProvider;

  public AppDiscoveryClubModule_ProvideSubComponentFactoryFactory(
      DaggerClubsComponent$ClubsComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Delegates straight to the held provider and adds no logic of its own.
    return factoryProvider.get();
  }
}
