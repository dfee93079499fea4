package com.torletor.platform.children.di;

import com.torletor.platform.children.ChildrenApi;

import dagger.internal.Preconditions;

public final class DaggerChildrenComponent {
  private DaggerChildrenComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public ChildrenApi create(ChildrenDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerChildrenComponent$ChildrenComponentImpl(null, dependencies);
    }
  }
}
