/*
 * Forwards to ClubsModule_ProvidesCouponsApiFactory, so each get() here repeats that factory's
 * container initialisation and returns its ClubsApi unchanged.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.ClubsApi;

import dagger.internal.Factory;

public final class ClubsModule_ProvidesIntoMapFactory implements Factory {

  public final ClubsModule_ProvidesCouponsApiFactory apiProvider;

  public ClubsModule_ProvidesIntoMapFactory(ClubsModule_ProvidesCouponsApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (ClubsApi) apiProvider.get();
  }
}
