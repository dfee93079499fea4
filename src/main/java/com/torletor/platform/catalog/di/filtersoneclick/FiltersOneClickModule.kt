/*
 * Sets up the one-click filters subcomponent. Its nested module gathers ListingRepositoryModule
 * and FlowAndroidModule, and the companion factory file builds this screen's view model.
 */
package com.torletor.platform.catalog.di.filtersoneclick

import com.torletor.platform.catalog.di.FlowAndroidModule
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickComponent
import com.torletor.platform.listing.android.di.ListingRepositoryModule
import dagger.Module
import dagger.Subcomponent

@Module(includes = [FiltersOneClickModule.FiltersOneClickScreenContentModule::class])
class FiltersOneClickModule {
    @Module(
        includes = [
            ListingRepositoryModule::class,
            FlowAndroidModule::class,
        ],
    )
    class FiltersOneClickScreenContentModule

    /**
     * Scoped bindings live as long as one subcomponent instance, which is created through Factory.
     */
    @FiltersOneClickScope
    @Subcomponent(modules = [FiltersOneClickModule::class])
    interface FiltersOneClickSubComponent : FiltersOneClickComponent {

        @Subcomponent.Factory
        interface Factory : FiltersOneClickComponent.Factory
    }
}
