/*
 * Dagger factory that builds a new CounterUiState on each get from the BonusSource and
 * BindingEndpoint its two providers return, failing with ClassCastException if either has another
 * type.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class W3Factory implements Factory {

    public final BpFactory ep1Provider;
    public final Provider lrProvider;

    public W3Factory(BpFactory ep1Provider, Provider lrProvider) {
        this.ep1Provider = ep1Provider;
        this.lrProvider = lrProvider;
    }

    @Override
    public final Object get() {
        BonusSource scope = (BonusSource) ep1Provider.get();
        BindingEndpoint router = (BindingEndpoint) lrProvider.get();

        return new CounterUiState(scope, router);
    }
}
