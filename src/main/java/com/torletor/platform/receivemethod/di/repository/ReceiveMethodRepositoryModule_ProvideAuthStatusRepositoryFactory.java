/*
 * Builds an AuthStatusRepositoryImpl on each get() call and feeds it the auth status data source.
 * That data source is read from the receive-method dependencies supplied through the stored
 * provider.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.repository.AuthStatusRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory implements Factory {

    public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

    public ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory(
            ReceiveMethodRepositoryModule receiveMethodRepositoryModule,
            Provider receiveMethodDependenciesProvider
    ) {
        this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    }

    @Override
    public final Object get() {
        // The dependencies provider is asked again on every call, so each call returns a separate
        // repository over whatever data source the dependencies object hands back at that moment.
        return new AuthStatusRepositoryImpl(
                receiveMethodDependenciesProvider.get().getAuthStatusDataSource()
        );
    }

}
