/*
 * Dagger factory that, on each get, takes a BonusSource from the BpFactory module and a
 * ComponentScope from the provider and builds a new OrderEditHolder from the two.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInteractorFactory implements Factory {

    public final Provider configProvider;

    public final BpFactory module;

    public AuthInteractorFactory(BpFactory bpFactory, dagger.internal.Provider pinStateOccupied) {
        this.module = bpFactory;
        this.configProvider = pinStateOccupied;
    }

    @Override
    public final Object get() {
        BonusSource paymentRepository = (BonusSource) this.module.get();
        ComponentScope authScreenState = (ComponentScope) this.configProvider.get();
        // getClass throws NullPointerException if the provider returned null, before
        // OrderEditHolder is built; the module's value is not checked.
        authScreenState.getClass();
        return new OrderEditHolder(paymentRepository, authScreenState);
    }
}
