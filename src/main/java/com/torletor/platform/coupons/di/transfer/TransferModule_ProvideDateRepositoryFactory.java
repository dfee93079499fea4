/*
 * Provides the transfer coupon date repository. Every get() returns a new
 * DefaultTransferCouponDateRepository, so callers that need one shared repository must rely on
 * caching outside this factory. The factory itself is the single instance held in InstanceHolder.
 */
package com.torletor.platform.coupons.di.transfer;

import com.torletor.platform.coupons.transfer.DefaultTransferCouponDateRepository;

import dagger.internal.Factory;

public final class TransferModule_ProvideDateRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new DefaultTransferCouponDateRepository();
  }

  public static final class InstanceHolder {
    public static final TransferModule_ProvideDateRepositoryFactory INSTANCE = new TransferModule_ProvideDateRepositoryFactory();
  }
}
