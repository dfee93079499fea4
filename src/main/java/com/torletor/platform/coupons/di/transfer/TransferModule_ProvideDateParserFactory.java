/*
 * Provides the transfer coupon date parser. Every get() returns a new
 * DefaultTransferCouponDateParser, while the factory itself holds no state and is kept as one
 * shared instance in InstanceHolder.
 */
package com.torletor.platform.coupons.di.transfer;

import com.torletor.platform.coupons.transfer.DefaultTransferCouponDateParser;

import dagger.internal.Factory;

public final class TransferModule_ProvideDateParserFactory implements Factory {
  @Override
  public final Object get() {
    return new DefaultTransferCouponDateParser();
  }

  public static final class InstanceHolder {
    public static final TransferModule_ProvideDateParserFactory INSTANCE = new TransferModule_ProvideDateParserFactory();
  }
}
