/*
 * Produces the ClubsApi by initialising the shared ClubsContainer.INSTANCE with freshly resolved
 * ClubsDependencies, then returning what that container provides.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.ClubsApi;
import com.lansatec.feature.api.DoubleCheckContainer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClubsModule_ProvidesCouponsApiFactory implements Factory {

  public final Provider<ClubsDependencies> dependenciesProvider;

  public ClubsModule_ProvidesCouponsApiFactory(
      Provider<ClubsDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    ClubsDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = ClubsContainer.INSTANCE;
    // Runs on every get() call, ahead of provide(), with the dependencies just resolved.
    container.init(dependencies);
    return (ClubsApi) container.provide();
  }
}
