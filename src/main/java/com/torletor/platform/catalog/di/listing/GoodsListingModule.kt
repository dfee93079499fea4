/*
 * Sets up the goods listing subcomponent for Dagger. The outer module includes only
 * GoodsListingInteractorModule, which brings in the listing repository and flow modules. The
 * subcomponent is created through a Factory whose method is declared in
 * GoodsListingComponent.Factory.
 */
package com.torletor.platform.catalog.di.listing

import com.torletor.platform.catalog.di.FlowAndroidModule
import com.torletor.platform.catalog.listing.GoodsListingComponent
import com.torletor.platform.listing.android.di.ListingRepositoryModule
import dagger.Module
import dagger.Subcomponent

@Module(includes = [GoodsListingModule.GoodsListingInteractorModule::class])
class GoodsListingModule {

    @Module(
        includes = [
            ListingRepositoryModule::class,
            FlowAndroidModule::class,
        ],
    )
    class GoodsListingInteractorModule

    /**
     * GoodsListingScope ties scoped bindings to one subcomponent instance.
     */
    @GoodsListingScope
    @Subcomponent(modules = [GoodsListingModule::class])
    interface GoodsListingSubComponent : GoodsListingComponent {

        @Subcomponent.Factory
        interface Factory : GoodsListingComponent.Factory
    }
}
