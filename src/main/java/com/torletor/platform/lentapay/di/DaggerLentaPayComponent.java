package com.torletor.platform.lentapay.di;

import dagger.internal.Preconditions;

public final class DaggerLentaPayComponent {
  private DaggerLentaPayComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LentaPayDependencies lentaPayDependencies;

    private Builder() {
    }

    public Builder lentaPayDependencies(LentaPayDependencies lentaPayDependencies) {
      this.lentaPayDependencies = Preconditions.checkNotNull(lentaPayDependencies);
      return this;
    }

    public LentaPayComponent build() {
      Preconditions.checkBuilderRequirement(lentaPayDependencies, LentaPayDependencies.class);
      return new DaggerLentaPayComponent$LentaPayComponentImpl(lentaPayDependencies);
    }
  }
}
