/*
 * Hands out a new ScratchCardScanRepositoryImpl on every get(); it has no dependencies, so the
 * factory has no fields or constructor arguments.
 */
package ru.talrolor.ui.coupons.di;

import dagger.internal.Factory;

import ru.talrolor.ui.coupons.integration.ScratchCardScanRepositoryImpl;

public final class CouponsRepositoryModule_ProvideScratchCardScanRepositoryFactory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        return new ScratchCardScanRepositoryImpl();
    }
}
