/*
 * Sets up the goods search subcomponent. The subcomponent reaches ListingRepositoryModule and
 * FlowAndroidModule through the nested GoodsSearchInteractorModule, and is created through its
 * inherited Factory.
 */
package com.torletor.platform.catalog.di.search

import com.torletor.platform.catalog.di.FlowAndroidModule
import com.torletor.platform.catalog.search.GoodsSearchComponent
import com.torletor.platform.listing.android.di.ListingRepositoryModule
import dagger.Module
import dagger.Subcomponent

@Module(includes = [GoodsSearchModule.GoodsSearchInteractorModule::class])
class GoodsSearchModule {

    @Module(
        includes = [
            ListingRepositoryModule::class,
            FlowAndroidModule::class,
        ],
    )
    class GoodsSearchInteractorModule

    /**
     * GoodsSearchScope keeps scoped bindings alive for the lifetime of one subcomponent instance.
     */
    @GoodsSearchScope
    @Subcomponent(modules = [GoodsSearchModule::class])
    interface GoodsSearchSubComponent : GoodsSearchComponent {

        @Subcomponent.Factory
        interface Factory : GoodsSearchComponent.Factory
    }
}
