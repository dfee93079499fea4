/*
 * Creates an AuthStatusRepositoryImpl on each get call, wrapping the auth-status data source taken
 * from the goods dependencies held by the injected InstanceFactory.
 */
package com.torletor.platform.goods.di.repository;

import com.torletor.platform.goods.common.repository.AuthStatusRepositoryImpl;
import com.torletor.platform.goods.di.GoodsDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class GoodsRepositoryModule_ProvideAuthRepositoryFactory implements Factory {
    public final InstanceFactory dependenciesProvider;

    public GoodsRepositoryModule_ProvideAuthRepositoryFactory(
            GoodsRepositoryModule module,
            InstanceFactory dependenciesProvider
    ) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        // The cast is needed because the provider is stored as a raw InstanceFactory, and a value
        // of another type would throw ClassCastException here.
        GoodsDependencies dependencies = (GoodsDependencies) dependenciesProvider.get();
        return new AuthStatusRepositoryImpl(dependencies.getAuthStatusDataSource());
    }
}
