/*
 * Builds a new TokenExchanger around the payment API service from its provider on each get().
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TokenExchangerFactory implements Factory<TokenExchanger> {
    public final Provider paymentApiServiceProvider;

    public TokenExchangerFactory(Provider provider) {
        this.paymentApiServiceProvider = provider;
    }

    @Override
    public TokenExchanger get() {
        PaymentApiService paymentApiService = (PaymentApiService) paymentApiServiceProvider.get();
        // Throws NullPointerException when the provider yields null.
        paymentApiService.getClass();
        return new TokenExchanger(paymentApiService);
    }
}
