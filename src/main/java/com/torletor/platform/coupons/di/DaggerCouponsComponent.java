package com.torletor.platform.coupons.di;

import dagger.internal.Preconditions;

public final class DaggerCouponsComponent {
  private DaggerCouponsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CouponsDependencies couponsDependencies;

    private Builder() {
    }

    public Builder couponsDependencies(CouponsDependencies couponsDependencies) {
      this.couponsDependencies = Preconditions.checkNotNull(couponsDependencies);
      return this;
    }

    public CouponsComponent build() {
      Preconditions.checkBuilderRequirement(couponsDependencies, CouponsDependencies.class);
      return new DaggerCouponsComponent$CouponsComponentImpl(couponsDependencies);
    }
  }
}
