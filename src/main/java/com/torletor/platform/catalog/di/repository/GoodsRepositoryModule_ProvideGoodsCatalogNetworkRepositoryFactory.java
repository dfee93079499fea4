/*
 * Creates the goods categories repository on top of the catalog API. Each get() call pulls the
 * catalog dependencies and the API instance from their providers and returns a new repository
 * every time.
 */
package com.torletor.platform.catalog.di.repository;

import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository;
import com.torletor.platform.catalog.di.CatalogDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CatalogApi;

public final class GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory implements Factory {
    public final Provider<CatalogDependencies> catalogDependenciesProvider;
    public final Provider<CatalogApi> catalogApiProvider;

    public GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory(GoodsRepositoryModule module, InstanceFactory catalogDependenciesProvider, Provider catalogApiProvider) {
        this.catalogDependenciesProvider = catalogDependenciesProvider;
        this.catalogApiProvider = catalogApiProvider;
    }

    @Override
    public final Object get() {
        CatalogDependencies dependencies = this.catalogDependenciesProvider.get();
        CatalogApi api = this.catalogApiProvider.get();
        // The constructor order is dispatchers, API, logger, and the dispatchers and logger both
        // come from the same dependencies object.
        return new GoodsCategoriesRepository(dependencies.getDispatchers(), api, dependencies.getLogger());
    }
}
