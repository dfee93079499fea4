/*
 * Dagger factory with no inputs that returns a new DefaultCmsPlacesPageLifecycleController on each
 * get(). The nested holder keeps one factory instance, created when the holder class is first
 * loaded, so callers can reuse it.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.places.DefaultCmsPlacesPageLifecycleController;

import dagger.internal.Factory;

public final class CmsPlacesAppModule_ProvideCmsPlacesPageLifecycleControllerFactory implements Factory {
  @Override
  public final Object get() {
    return new DefaultCmsPlacesPageLifecycleController();
  }

  public static final class InstanceHolder {
    public static final CmsPlacesAppModule_ProvideCmsPlacesPageLifecycleControllerFactory INSTANCE = new CmsPlacesAppModule_ProvideCmsPlacesPageLifecycleControllerFactory();
  }
}
