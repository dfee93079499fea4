/*
 * Dagger factory that offers the places Android API as a map contribution by forwarding each get()
 * to the API factory.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.places.api.CmsPlacesAndroidApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsPlacesAppModule_ProvidesPlacesIntoMapFactory implements Factory {
  public final Provider<CmsPlacesAndroidApi> apiProvider;

  /**
   * Takes the concrete API factory but stores it as a plain Provider, adding no caching of its
   * own.
   */
  public CmsPlacesAppModule_ProvidesPlacesIntoMapFactory(
      CmsPlacesAppModule_ProvidesCmsPlacesApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return apiProvider.get();
  }
}
