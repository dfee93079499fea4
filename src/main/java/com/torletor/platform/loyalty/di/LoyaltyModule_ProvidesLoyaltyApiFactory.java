/*
 * Supplies LoyaltyApi by pulling the dependencies and initialising the shared LoyaltyContainer
 * singleton with them. It then returns what that container provides.
 */
package com.torletor.platform.loyalty.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.loyalty.LoyaltyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoyaltyModule_ProvidesLoyaltyApiFactory implements Factory {

    public final Provider<LoyaltyDependencies> dependenciesProvider;

    public LoyaltyModule_ProvidesLoyaltyApiFactory(Provider<LoyaltyDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        LoyaltyDependencies dependencies = this.dependenciesProvider.get();
        Preconditions.checkNotNull(dependencies);
        // The container is one global instance, so init then provide run against shared state on
        // every get call.
        DoubleCheckContainer container = LoyaltyContainer.INSTANCE;
        container.init(dependencies);
        return (LoyaltyApi) container.provide();
    }
}
