/*
 * Dagger factory that assembles the places dependency bundle. Each get() pulls the coordinator,
 * widgets store, page lifecycle controller, load generation tracker and entrypoint map from their
 * providers and passes them, in that order, to a new CmsPlacesDependenciesImpl. The API factory
 * and the places component read their collaborators from a CmsPlacesDependencies bundle of this
 * kind.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore;
import com.torletor.platform.cms.constructor.places.CmsPlaceLoadGenerationTracker;
import com.torletor.platform.cms.constructor.places.CmsPlacesPageLifecycleController;

import dagger.internal.Factory;
import dagger.internal.MapFactory;
import dagger.internal.Provider;

public final class CmsPlacesAppModule_ProvideCmsPlacesDependenciesFactory implements Factory {
  public final Provider<CmsConstructorCoordinator> cmsConstructorCoordinatorProvider;

  public final Provider<CmsConstructorWidgetsStore> cmsConstructorWidgetsStoreProvider;

  public final Provider<CmsPlacesPageLifecycleController> cmsPlacesPageLifecycleControllerProvider;

  public final Provider<CmsPlaceLoadGenerationTracker> placeLoadGenerationTrackerProvider;

  /**
   * Unlike the other inputs this is a MapFactory, which yields the whole entrypoint map at once
   * rather than single entries.
   */
  public final MapFactory entrypointsProvider;

  public CmsPlacesAppModule_ProvideCmsPlacesDependenciesFactory(
      Provider cmsConstructorCoordinatorProvider,
      Provider cmsConstructorWidgetsStoreProvider,
      Provider cmsPlacesPageLifecycleControllerProvider,
      Provider placeLoadGenerationTrackerProvider,
      MapFactory entrypointsProvider) {
    this.cmsConstructorCoordinatorProvider = cmsConstructorCoordinatorProvider;
    this.cmsConstructorWidgetsStoreProvider = cmsConstructorWidgetsStoreProvider;
    this.cmsPlacesPageLifecycleControllerProvider = cmsPlacesPageLifecycleControllerProvider;
    this.placeLoadGenerationTrackerProvider = placeLoadGenerationTrackerProvider;
    this.entrypointsProvider = entrypointsProvider;
  }

  @Override
  public final Object get() {
    // Every call resolves all five providers and builds a new bundle. The positional argument
    // order must match the CmsPlacesDependenciesImpl constructor, or collaborators get swapped.
    return new CmsPlacesDependenciesImpl(cmsConstructorCoordinatorProvider.get(), cmsConstructorWidgetsStoreProvider.get(), cmsPlacesPageLifecycleControllerProvider.get(), placeLoadGenerationTrackerProvider.get(), entrypointsProvider.get());
  }
}
