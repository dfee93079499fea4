package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.places.api.CmsPlacesAndroidApi;

import dagger.internal.Preconditions;

public final class DaggerCmsPlacesComponent {
  private DaggerCmsPlacesComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public CmsPlacesAndroidApi create(CmsPlacesDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerCmsPlacesComponent$CmsPlacesComponentImpl(dependencies);
    }
  }
}
