package com.torletor.platform.startpage.di;

import com.torletor.platform.startpage.StartPageApi;

import dagger.internal.Preconditions;

public final class DaggerStartPageComponent {
  private DaggerStartPageComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private com.torletor.platform.startpage.di.startpage.StartPageModule startPageModule;

    private StartPageDependencies startPageDependencies;

    private Builder() {
    }

    public Builder startPageModule(
        com.torletor.platform.startpage.di.startpage.StartPageModule startPageModule) {
      this.startPageModule = Preconditions.checkNotNull(startPageModule);
      return this;
    }

    public Builder startPageDependencies(StartPageDependencies startPageDependencies) {
      this.startPageDependencies = Preconditions.checkNotNull(startPageDependencies);
      return this;
    }

    public StartPageApi build() {
      if (startPageModule == null) {
        this.startPageModule = new com.torletor.platform.startpage.di.startpage.StartPageModule();
      }
      Preconditions.checkBuilderRequirement(startPageDependencies, StartPageDependencies.class);
      return new DaggerStartPageComponent$StartPageComponentImpl(startPageModule, startPageDependencies);
    }
  }
}
