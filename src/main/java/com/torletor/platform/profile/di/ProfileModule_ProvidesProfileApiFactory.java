/*
 * Dagger factory that supplies the profile API from the shared ProfileContainer.INSTANCE rather
 * than constructing it. On each get() it re-reads the dependencies provider and re-initialises
 * that container.
 */
package com.torletor.platform.profile.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.profile.ProfileApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileModule_ProvidesProfileApiFactory implements Factory<ProfileApi> {
  public final Provider<ProfileDependencies> dependenciesProvider;

  public ProfileModule_ProvidesProfileApiFactory(
      Provider<ProfileDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ProfileApi get() {
    ProfileDependencies dependencies = dependenciesProvider.get();
    // The shared container is initialised with the dependencies before the API is taken from it.
    DoubleCheckContainer container = ProfileContainer.INSTANCE;
    container.init(dependencies);
    // The cast is needed because provide() is not declared to return ProfileApi.
    return (ProfileApi) container.provide();
  }
}
