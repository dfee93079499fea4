/*
 * Sets up the similar-goods subcomponent. Its nested module includes the listing repository and
 * flow modules, so those bindings resolve inside GoodsSimilarScope.
 */
package com.torletor.platform.catalog.di.similar

import com.torletor.platform.catalog.di.FlowAndroidModule
import com.torletor.platform.catalog.similar.GoodsSimilarComponent
import com.torletor.platform.listing.android.di.ListingRepositoryModule
import dagger.Module
import dagger.Subcomponent

@Module(includes = [GoodsSimilarModule.GoodsSimilarInteractorModule::class])
class GoodsSimilarModule {
    @Module(includes = [ListingRepositoryModule::class, FlowAndroidModule::class])
    class GoodsSimilarInteractorModule

    @GoodsSimilarScope
    @Subcomponent(modules = [GoodsSimilarModule::class])
    interface GoodsSimilarSubComponent : GoodsSimilarComponent {

        /**
         * Creation goes through the method declared in GoodsSimilarComponent.Factory.
         */
        @Subcomponent.Factory
        interface Factory : GoodsSimilarComponent.Factory
    }
}
