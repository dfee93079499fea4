/*
 * Supplies the listing recommendations session repository, whose only input is the toggles
 * repository taken from the catalog component's provider.
 */
package com.torletor.platform.catalog.di.repository;

import com.torletor.platform.catalog.di.DaggerCatalogComponent;
import com.torletor.platform.listing.android.repository.ListingRecommendationsSessionRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsRepositoryModule_ProvideListingRecommendationsSessionRepositoryFactory implements Factory {
    public final Provider<TogglesRepository> togglesRepositoryProvider;

    public GoodsRepositoryModule_ProvideListingRecommendationsSessionRepositoryFactory(GoodsRepositoryModule module, DaggerCatalogComponent.CatalogComponentImpl.GetTogglesRepositoryProvider togglesRepositoryProvider) {
        this.togglesRepositoryProvider = togglesRepositoryProvider;
    }

    @Override
    public final Object get() {
        // This factory keeps no instance of its own, so each get() call constructs a new
        // repository around the current toggles repository.
        return new ListingRecommendationsSessionRepository(this.togglesRepositoryProvider.get());
    }
}
