/*
 * Sets up the goods filters subcomponent. The outer module exists only to include
 * FiltersScreenContentModule, which pulls in the listing repository and flow bindings. Callers
 * create the subcomponent through the inherited Factory contract.
 */
package com.torletor.platform.catalog.di.filters

import com.torletor.platform.catalog.di.FlowAndroidModule
import com.torletor.platform.catalog.filters.GoodsFiltersComponent
import com.torletor.platform.listing.android.di.ListingRepositoryModule
import dagger.Module
import dagger.Subcomponent

/**
 * Removing this include would also drop ListingRepositoryModule and FlowAndroidModule from the
 * subcomponent.
 */
@Module(includes = [GoodsFiltersModule.FiltersScreenContentModule::class])
class GoodsFiltersModule {
    @Module(includes = [ListingRepositoryModule::class, FlowAndroidModule::class])
    class FiltersScreenContentModule

    @FiltersScope
    @Subcomponent(modules = [GoodsFiltersModule::class])
    interface FiltersSubComponent : GoodsFiltersComponent {

        @Subcomponent.Factory
        interface Factory : GoodsFiltersComponent.Factory
    }
}
