/*
 * An injection factory that gets a token provider and a token exchanger from its two providers on
 * each get, and returns a new OidcTokenResolver built from them.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkUseCaseFactory implements Factory {

    public final Provider paymentsProvider;
    public final Provider sdkProvider;

    public SdkUseCaseFactory(Provider paymentsProvider, Provider sdkProvider) {
        this.paymentsProvider = paymentsProvider;
        this.sdkProvider = sdkProvider;
    }

    @Override
    public final Object get() {
        TokenProvider source = (TokenProvider) this.paymentsProvider.get();
        TokenExchanger listener = (TokenExchanger) this.sdkProvider.get();
        // A null from either provider fails here with NullPointerException.
        source.getClass();
        listener.getClass();
        return new OidcTokenResolver(source, listener);
    }

}
