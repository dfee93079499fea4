package com.torletor.platform.inappupdate.di;

import com.torletor.platform.inappupdate.InAppUpdateApi;

import dagger.internal.Preconditions;

public final class DaggerInAppUpdateComponent {
  private DaggerInAppUpdateComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private InAppUpdateDependencies dependencies;

    private Builder() {
    }

    public Builder dependencies(InAppUpdateDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public InAppUpdateApi build() {
      Preconditions.checkBuilderRequirement(dependencies, InAppUpdateDependencies.class);
      return new DaggerInAppUpdateComponent$InAppUpdateComponentImpl(dependencies);
    }
  }
}
