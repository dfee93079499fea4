package com.torletor.platform.profile.di;

import com.torletor.platform.profile.ProfileApi;

import dagger.internal.Preconditions;

public final class DaggerProfileComponent {
  private DaggerProfileComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public ProfileApi create(ProfileDependencies dependencies, ProfileFeatureModule profileFeatureModule) {
      Preconditions.checkNotNull(dependencies);
      Preconditions.checkNotNull(profileFeatureModule);
      return new DaggerProfileComponent$ProfileComponentImpl(profileFeatureModule, dependencies);
    }
  }
}
