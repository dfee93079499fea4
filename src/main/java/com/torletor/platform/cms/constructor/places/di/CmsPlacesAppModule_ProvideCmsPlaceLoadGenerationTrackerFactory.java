/*
 * Dagger factory with no inputs that builds a new CmsPlaceLoadGenerationTracker on every get().
 * Sharing one tracker needs a caching wrapper around this factory.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.places.CmsPlaceLoadGenerationTracker;

import dagger.internal.Factory;

public final class CmsPlacesAppModule_ProvideCmsPlaceLoadGenerationTrackerFactory implements Factory {
  @Override
  public final Object get() {
    return new CmsPlaceLoadGenerationTracker();
  }

  public static final class InstanceHolder {
    public static final CmsPlacesAppModule_ProvideCmsPlaceLoadGenerationTrackerFactory INSTANCE = new CmsPlacesAppModule_ProvideCmsPlaceLoadGenerationTrackerFactory();
  }
}
