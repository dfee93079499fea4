/*
 * Dagger factory that builds a DefaultCmsPlaceSlotApi on each get() from three parts of the places
 * dependency bundle: the coordinator, the widgets store and the load generation tracker.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.places.DefaultCmsPlaceSlotApi;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class CmsPlacesWidgetModule_ProvideCmsPlaceSlotApiFactory implements Factory {
  public final InstanceFactory dependenciesProvider;

  public CmsPlacesWidgetModule_ProvideCmsPlaceSlotApiFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The bundle arrives through an untyped InstanceFactory, hence the cast.
    CmsPlacesDependencies dependencies = (CmsPlacesDependencies) dependenciesProvider.get();
    return new DefaultCmsPlaceSlotApi(dependencies.getCmsConstructorCoordinator(),
        dependencies.getCmsConstructorWidgetsStore(), dependencies.getPlaceLoadGenerationTracker());
  }
}
