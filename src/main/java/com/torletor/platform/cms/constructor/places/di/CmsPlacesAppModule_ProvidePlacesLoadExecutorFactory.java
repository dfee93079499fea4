/*
 * Dagger factory that creates a new PlacesLoadExecutor on each get(). The coordinator, the places
 * registry reader and the load generation tracker are resolved in that order and passed
 * positionally to the constructor.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.core.models.places.registry.CmsPlacesRegistryReader;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.places.CmsPlaceLoadGenerationTracker;
import com.torletor.platform.cms.constructor.places.PlacesLoadExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsPlacesAppModule_ProvidePlacesLoadExecutorFactory implements Factory {
  public final Provider<CmsConstructorCoordinator> coordinatorProvider;

  public final Provider<CmsPlacesRegistryReader> cmsPlacesRegistryReaderProvider;

  /**
   * The dependency bundle, and through it the slot API, also take a tracker. The executor and the
   * slot API share one tracker only if the binding behind both providers is scoped.
   */
  public final Provider<CmsPlaceLoadGenerationTracker> placeLoadGenerationTrackerProvider;

  public CmsPlacesAppModule_ProvidePlacesLoadExecutorFactory(
      Provider<CmsConstructorCoordinator> coordinatorProvider,
      Provider<CmsPlacesRegistryReader> cmsPlacesRegistryReaderProvider,
      Provider<CmsPlaceLoadGenerationTracker> placeLoadGenerationTrackerProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.cmsPlacesRegistryReaderProvider = cmsPlacesRegistryReaderProvider;
    this.placeLoadGenerationTrackerProvider = placeLoadGenerationTrackerProvider;
  }

  @Override
  public final Object get() {
    return new PlacesLoadExecutor(coordinatorProvider.get(), cmsPlacesRegistryReaderProvider.get(), placeLoadGenerationTrackerProvider.get());
  }
}
