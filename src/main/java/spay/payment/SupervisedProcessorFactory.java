/*
 * Dagger factory that builds a SupervisedProcessor from a DetailOrderAction, a SessionStore, a
 * BindingEndpoint, FeatureFlags and a ConfigHolder, all fetched again on each get.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SupervisedProcessorFactory implements Factory {
    public final DetailOrderActionFactory module;
    public final SessionStoreFactory sessionStoreFactory;
    public final Provider bindingEndpointProvider;
    public final javax.inject.Provider featureFlagsProvider;
    public final Provider configHolderProvider;

    /**
     * The three providers map in order to the BindingEndpoint, the FeatureFlags and the
     * ConfigHolder.
     */
    public SupervisedProcessorFactory(DetailOrderActionFactory detailOrderActionFactory, SessionStoreFactory sessionStoreFactory, Provider provider, Provider provider2, Provider provider3) {
        this.module = detailOrderActionFactory;
        this.sessionStoreFactory = sessionStoreFactory;
        this.bindingEndpointProvider = provider;
        this.featureFlagsProvider = provider2;
        this.configHolderProvider = provider3;
    }

    @Override
    public final Object get() {
        DetailOrderAction detailOrderAction = (DetailOrderAction) this.module.get();
        SessionStore sessionStore = (SessionStore) this.sessionStoreFactory.get();
        BindingEndpoint bindingEndpoint = (BindingEndpoint) this.bindingEndpointProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();
        ConfigHolder configHolder = (ConfigHolder) this.configHolderProvider.get();
        // Unlike the other action factories here, this one creates no CacheInstance. The five
        // fetched values are passed in the order they were fetched.
        return new SupervisedProcessor(detailOrderAction, sessionStore, bindingEndpoint, featureFlags, configHolder);
    }
}
