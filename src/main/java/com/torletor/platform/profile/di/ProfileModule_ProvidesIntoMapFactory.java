/*
 * Delegating Dagger factory: each get() forwards to the wrapped profile-API factory and returns
 * its result unchanged, without constructing anything itself.
 */
package com.torletor.platform.profile.di;

import com.torletor.platform.profile.ProfileApi;

import dagger.internal.Factory;

public final class ProfileModule_ProvidesIntoMapFactory implements Factory<ProfileApi> {
  public final ProfileModule_ProvidesProfileApiFactory apiProvider;

  public ProfileModule_ProvidesIntoMapFactory(
      ProfileModule_ProvidesProfileApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileApi get() {
    return apiProvider.get();
  }
}
