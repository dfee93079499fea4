/*
 * Produces a new transfer-flow repository on every get() and sets its savedStartedScreenKey field
 * to the empty string before returning it, so each instance is handed out with that key already
 * assigned.
 */
package ru.talrolor.ui.coupons.di;

import dagger.internal.Factory;

import ru.talrolor.ui.coupons.integration.StartedScreenTransferCouponFlowRepositoryImpl;

public final class CouponsRepositoryModule_ProvideStartedScreenTransferFlowRepositoryFactory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        StartedScreenTransferCouponFlowRepositoryImpl flowRepositoryImpl = new StartedScreenTransferCouponFlowRepositoryImpl();
        flowRepositoryImpl.savedStartedScreenKey = "";
        return flowRepositoryImpl;
    }
}
