/*
 * Builds a ReceiptCouponActivationRepositoryImpl from the coupons repository and the receipt
 * coupon database repository. Both are resolved from their providers on each get call, so every
 * call constructs a new instance.
 */
package com.torletor.platform.coupons.data;

import com.torletor.platform.coupons.repository.CouponsRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponsDataModule_ProvideReceiptCouponActivationRepositoryFactory implements Factory {
    public final Provider couponsRepositoryProvider;
    public final Provider receiptCouponDatabaseRepositoryProvider;

    public CouponsDataModule_ProvideReceiptCouponActivationRepositoryFactory(Provider<CouponsRepository> couponsRepositoryProvider, Provider<ReceiptCouponDatabaseRepository> receiptCouponDatabaseRepositoryProvider) {
        this.couponsRepositoryProvider = couponsRepositoryProvider;
        this.receiptCouponDatabaseRepositoryProvider = receiptCouponDatabaseRepositoryProvider;
    }

    @Override
    public final Object get() {
        CouponsRepository couponsRepository = (CouponsRepository) this.couponsRepositoryProvider.get();
        ReceiptCouponDatabaseRepository receiptCouponDatabaseRepository = (ReceiptCouponDatabaseRepository) this.receiptCouponDatabaseRepositoryProvider.get();
        // A null from either provider throws NullPointerException here, before the constructor
        // runs, so this factory never passes a null dependency to the implementation.
        couponsRepository.getClass();
        receiptCouponDatabaseRepository.getClass();
        return new ReceiptCouponActivationRepositoryImpl(couponsRepository, receiptCouponDatabaseRepository);
    }
}
