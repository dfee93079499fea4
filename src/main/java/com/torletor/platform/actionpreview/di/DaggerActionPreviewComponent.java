package com.torletor.platform.actionpreview.di;

import com.torletor.platform.actionpreview.ActionPreviewApi;
import com.torletor.platform.actionpreview.di.actionpreview.ActionPreviewModule;

import dagger.internal.Preconditions;

public final class DaggerActionPreviewComponent {
  private DaggerActionPreviewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActionPreviewDependencies actionPreviewDependencies;

    private Builder() {
    }

    public Builder withDependencies(ActionPreviewDependencies actionPreviewDependencies) {
      this.actionPreviewDependencies = Preconditions.checkNotNull(actionPreviewDependencies);
      return this;
    }

    public ActionPreviewApi build() {
      Preconditions.checkBuilderRequirement(actionPreviewDependencies, ActionPreviewDependencies.class);
      return new DaggerActionPreviewComponent$ActionPreviewComponentImpl(new ActionPreviewModule(), actionPreviewDependencies);
    }
  }
}
