/*
 * Dagger factory that turns the dependency bundle into the places Android API through the shared
 * CmsPlacesContainer singleton.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.cms.constructor.places.api.CmsPlacesAndroidApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsPlacesAppModule_ProvidesCmsPlacesApiFactory implements Factory {
  public final Provider<CmsPlacesDependencies> dependenciesProvider;

  public CmsPlacesAppModule_ProvidesCmsPlacesApiFactory(
      Provider<CmsPlacesDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsPlacesDependencies dependencies = dependenciesProvider.get();
    // The shared container is initialised with the dependencies before the API is taken from it
    DoubleCheckContainer container = CmsPlacesContainer.INSTANCE;
    container.init(dependencies);
    // The container's result is cast to CmsPlacesAndroidApi, so a container holding any other type
    // throws a ClassCastException here.
    return (CmsPlacesAndroidApi) container.provide();
  }
}
