/*
 * Creates a new PaymentViewModel bound to the coroutine scope from its provider on each get().
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PaymentViewModelFactory implements Factory<PaymentViewModel> {
    public final Provider coroutineScopeProvider;

    public PaymentViewModelFactory(Provider provider) {
        this.coroutineScopeProvider = provider;
    }

    @Override
    public PaymentViewModel get() {
        CoroutineScope coroutineScope = (CoroutineScope) this.coroutineScopeProvider.get();
        // A null scope throws NullPointerException here.
        coroutineScope.getClass();
        return new PaymentViewModel(coroutineScope);
    }
}
