package com.torletor.platform.sharedoverlays.di;

import com.torletor.platform.sharedoverlays.adult.AdultApi;

import dagger.internal.Preconditions;

public final class DaggerSharedOverlayComponent {
  private DaggerSharedOverlayComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    public AdultApi create(SharedOverlayDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerSharedOverlayComponent$SharedOverlayComponentImpl(dependencies);
    }
  }
}
