package com.torletor.platform.loyalty.di;

import dagger.internal.Preconditions;

public final class DaggerLoyaltyComponent {
  private DaggerLoyaltyComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public LoyaltyComponent create(LoyaltyDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerLoyaltyComponent$LoyaltyComponentImpl(dependencies);
    }
  }
}
