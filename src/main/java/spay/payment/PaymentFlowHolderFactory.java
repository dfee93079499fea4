/*
 * Dagger factory that builds a PaymentFlowHolder from an SSL trust config, an OkHttpClient builder
 * and feature flags, each taken from its own provider.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PaymentFlowHolderFactory implements Factory {

    public final Provider sslTrustConfigProvider;

    public final javax.inject.Provider clientBuilderProvider;

    public final javax.inject.Provider featureFlagsProvider;

    public PaymentFlowHolderFactory(Provider sslTrustConfigProvider, Provider clientBuilderProvider, Provider featureFlagsProvider) {
        this.sslTrustConfigProvider = sslTrustConfigProvider;
        this.clientBuilderProvider = clientBuilderProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    /**
     * Every call asks all three providers again and constructs a new PaymentFlowHolder; whether
     * the parts are shared depends on the providers. A provider returning another type fails the
     * cast with ClassCastException.
     */
    @Override
    public final Object get() {
        SslTrustConfig sslTrustConfig = (SslTrustConfig) this.sslTrustConfigProvider.get();
        OkHttpClient.Builder clientBuilder = (OkHttpClient.Builder) this.clientBuilderProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();
        // Arguments go in constructor order: feature flags, client builder, then trust config.
        return new PaymentFlowHolder(featureFlags, clientBuilder, sslTrustConfig);
    }
}
