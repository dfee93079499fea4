/*
 * Dagger factory that bundles a NetworkClientConfigurer from a provider and an ApiService from
 * ApiServiceFactory into a DependencyPair, the input that PresenterFactory turns into a
 * PaymentApi.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProcessorFactory implements Factory {

    public final Provider networkClientConfigurerProvider;

    public final ApiServiceFactory apiServiceFactory;

    public ProcessorFactory(Provider networkClientConfigurerProvider, ApiServiceFactory apiServiceFactory) {
        this.networkClientConfigurerProvider = networkClientConfigurerProvider;
        this.apiServiceFactory = apiServiceFactory;
    }

    /**
     * Each call resolves both parts again and returns a new pair, configurer first.
     */
    @Override
    public final Object get() {
        NetworkClientConfigurer networkClientConfigurer = (NetworkClientConfigurer) this.networkClientConfigurerProvider.get();
        ApiService apiService = (ApiService) this.apiServiceFactory.get();
        return new DependencyPair(networkClientConfigurer, apiService);
    }
}
