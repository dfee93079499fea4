/*
 * Dagger factory that assembles a NetworkClientConfigurer from an HTTP logging interceptor, an SSL
 * trust config and a config holder, creating a new configurer on each get().
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkClientFactory implements Factory {
    public final HttpLoggingInterceptorProvider interceptorProvider;
    public final Provider networkPolicyProvider;
    public final PayStorageProvider certificateProvider;

    public NetworkClientFactory(HttpLoggingInterceptorProvider interceptorProvider,
                                Provider networkPolicyProvider, PayStorageProvider certificateProvider) {
        this.interceptorProvider = interceptorProvider;
        this.networkPolicyProvider = networkPolicyProvider;
        this.certificateProvider = certificateProvider;
    }

    @Override
    public Object get() {
        // The casts fix the provider contract: the policy provider must yield an SslTrustConfig
        // and the certificate provider a ConfigHolder, or get() throws ClassCastException.
        return new NetworkClientConfigurer((HttpLoggingInterceptor) interceptorProvider.get(),
                (SslTrustConfig) networkPolicyProvider.get(),
                (ConfigHolder) certificateProvider.get());
    }
}
