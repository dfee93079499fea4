/*
 * Component implementation that serves the places Android API from one CmsPlacesDependencies
 * bundle given at construction. The entrypoint map and the page lifecycle controller are read
 * straight from the bundle on each call. The slot API is built from the bundle on the first
 * request and reused after that, because DoubleCheck caches the first result.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotApi;
import com.torletor.platform.cms.constructor.places.CmsPlacesPageLifecycleController;
import com.torletor.platform.cms.constructor.places.api.CmsPlacesAndroidApi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class DaggerCmsPlacesComponent$CmsPlacesComponentImpl implements CmsPlacesAndroidApi {
  public final CmsPlacesDependencies cmsPlacesDependencies;

  public final Provider<CmsPlaceSlotApi> provideCmsPlaceSlotApiProvider;

  public DaggerCmsPlacesComponent$CmsPlacesComponentImpl(CmsPlacesDependencies cmsPlacesDependenciesParam) {
    this.cmsPlacesDependencies = cmsPlacesDependenciesParam;
    // The bundle is wrapped as a Provider so the slot API factory can read it;
    // InstanceFactory.create rejects a null bundle.
    InstanceFactory dependenciesFactory = (InstanceFactory) InstanceFactory.create(cmsPlacesDependenciesParam);
    this.provideCmsPlaceSlotApiProvider = DoubleCheck.provider(new CmsPlacesWidgetModule_ProvideCmsPlaceSlotApiFactory(dependenciesFactory));
  }

  @Override
  public Map<WidgetType, CmsWidgetEntrypoint> getEntrypoints() {
    // checkNotNullFromComponent throws a NullPointerException if the bundle returns null, rather
    // than passing the null on to the caller.
    return Preconditions.checkNotNullFromComponent(cmsPlacesDependencies.getEntrypoints());
  }

  @Override
  public CmsPlaceSlotApi getCmsPlaceSlotApi() {
    return provideCmsPlaceSlotApiProvider.get();
  }

  @Override
  public CmsPlacesPageLifecycleController getCmsPlacesPageLifecycleController() {
    return Preconditions.checkNotNullFromComponent(cmsPlacesDependencies.getCmsPlacesPageLifecycleController());
  }
}
