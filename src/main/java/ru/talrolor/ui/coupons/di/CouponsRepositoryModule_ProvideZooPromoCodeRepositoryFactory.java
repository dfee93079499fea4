/*
 * Supplies a new promo code repository on every get() with no dependencies. The static create()
 * returns a new factory each time it is called, so separate create() calls never share a factory.
 */
package ru.talrolor.ui.coupons.di;

import com.torletor.platform.coupons.repository.ZooPromoCodeRepositoryImpl;

import dagger.internal.Factory;

public final class CouponsRepositoryModule_ProvideZooPromoCodeRepositoryFactory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new ZooPromoCodeRepositoryImpl();
    }

  public static CouponsRepositoryModule_ProvideZooPromoCodeRepositoryFactory create() {
    return new CouponsRepositoryModule_ProvideZooPromoCodeRepositoryFactory();
  }
}
