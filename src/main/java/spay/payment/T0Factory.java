/*
 * Dagger factory that builds a new BiometricAuthenticator on each get from the analytics object
 * and AppScope its two providers return, failing with ClassCastException on a type mismatch.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class T0Factory implements Factory {

    public final Provider zProvider;
    public final ViewModelFactory2 ydProvider;

    public T0Factory(dagger.internal.Provider zProvider, ViewModelFactory2 ydProvider) {
        this.zProvider = zProvider;
        this.ydProvider = ydProvider;
    }

    @Override
    public final Object get() {
        Analytics2 analytics = (Analytics2) zProvider.get();
        AppScope appScope = (AppScope) ydProvider.get();

        return new BiometricAuthenticator(analytics, appScope);
    }

}
