/*
 * Dagger factory that returns the function the container's features use to open the catalog
 * filters feature.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.catalog.filters.CatalogFiltersFeature;
import com.torletor.kmp.root.app.AppContainer;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

public final class KmpAppRootModule_ProvideCatalogFiltersFeatureFactory implements Factory {
    public final Provider<AppContainer> containerProvider;

    public KmpAppRootModule_ProvideCatalogFiltersFeatureFactory(DelegateFactory<AppContainer> provider) {
        this.containerProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AppContainer container = this.containerProvider.get();
        // The Function0 is returned as is. Consumers create or obtain the feature only by invoking
        // it later.
        Function0<CatalogFiltersFeature> createCatalogFiltersFeature = container.getFeatures().getOpenCatalogFiltersFeature();
        return createCatalogFiltersFeature;
    }
}
