/*
 * Sets up the filter parameters subcomponent for Dagger. The subcomponent's only listed module
 * pulls in the nested module, which brings in ListingRepositoryModule and FlowAndroidModule, so
 * their bindings resolve in this scope.
 */
package com.torletor.platform.catalog.di.filterparameters

import com.torletor.platform.catalog.di.FlowAndroidModule
import com.torletor.platform.catalog.filterparameters.FilterParametersComponent
import com.torletor.platform.listing.android.di.ListingRepositoryModule
import dagger.Module
import dagger.Subcomponent

@Module(includes = [FilterParametersModule.FilterParametersScreenContentModule::class])
class FilterParametersModule {
    @Module(includes = [ListingRepositoryModule::class, FlowAndroidModule::class])
    class FilterParametersScreenContentModule

    /**
     * Bindings annotated with FilterParametersScope are created once for each subcomponent
     * instance and reused inside it.
     */
    @FilterParametersScope
    @Subcomponent(modules = [FilterParametersModule::class])
    interface FilterParametersSubComponent : FilterParametersComponent {

        @Subcomponent.Factory
        interface Factory : FilterParametersComponent.Factory
    }
}
