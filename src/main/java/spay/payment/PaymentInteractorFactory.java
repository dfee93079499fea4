/*
 * Dagger factory that makes a new ScreenArgs2 on each get from the module's BonusSource and a
 * ComponentScope from the provider.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentInteractorFactory implements Factory {

    public final BpFactory module;

    public final Provider configProvider;

    public PaymentInteractorFactory(BpFactory bpFactory, dagger.internal.Provider provider) {
        this.module = bpFactory;
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        BonusSource paymentRepository = (BonusSource) this.module.get();
        ComponentScope paymentScreenState = (ComponentScope) this.configProvider.get();
        // A null scope from the provider throws NullPointerException here, before ScreenArgs2 is
        // built.
        paymentScreenState.getClass();
        return new ScreenArgs2(paymentRepository, paymentScreenState);
    }
}
