/*
 * Supplies ForgottenItemsApi through a shared container: get() resolves the dependencies, passes
 * them to ForgottenItemsContainer.INSTANCE, and returns what the container provides. The module
 * argument is accepted but not stored.
 */
package com.torletor.platform.forgottenitems.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.forgottenitems.ForgottenItemsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForgottenItemsModule_ProvidesForgottenItemsApiFactory implements Factory<ForgottenItemsApi> {
    public final Provider<ForgottenItemsDependencies> dependenciesProvider;

    public ForgottenItemsModule_ProvidesForgottenItemsApiFactory(ForgottenItemsModule forgottenItemsModule, Provider<ForgottenItemsDependencies> provider) {
        this.dependenciesProvider = provider;
    }

    @Override
    public final ForgottenItemsApi get() {
        ForgottenItemsDependencies forgottenItemsDependencies = this.dependenciesProvider.get();
        DoubleCheckContainer container = ForgottenItemsContainer.INSTANCE;
        // Called on each get(); how repeated init calls behave is decided by the container.
        container.init(forgottenItemsDependencies);
        // The cast throws ClassCastException if the container yields another type.
        return (ForgottenItemsApi) container.provide();
    }
}
