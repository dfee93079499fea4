/*
 * Sets up the one-click range filter subcomponent. The subcomponent lists the outer module, whose
 * nested module includes ListingRepositoryModule and FlowAndroidModule, so those bindings resolve
 * in RangeFilterOneClickScope.
 */
package com.torletor.platform.catalog.di.rangefilteroneclick

import com.torletor.platform.catalog.di.FlowAndroidModule
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickComponent
import com.torletor.platform.listing.android.di.ListingRepositoryModule
import dagger.Module
import dagger.Subcomponent

@Module(includes = [RangeFilterOneClickModule.RangeFilterOneClickScreenContentModule::class])
class RangeFilterOneClickModule {
    @Module(includes = [ListingRepositoryModule::class, FlowAndroidModule::class])
    class RangeFilterOneClickScreenContentModule

    @RangeFilterOneClickScope
    @Subcomponent(modules = [RangeFilterOneClickModule::class])
    interface RangeFilterOneClickSubComponent : RangeFilterOneClickComponent {

        /**
         * The factory contract is inherited from RangeFilterOneClickComponent.Factory, and Dagger
         * generates its implementation.
         */
        @Subcomponent.Factory
        interface Factory : RangeFilterOneClickComponent.Factory
    }
}
