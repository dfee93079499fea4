/*
 * Sets up the goods sort subcomponent. Its nested module includes only FlowAndroidModule, with no
 * listing repository bindings.
 */
package com.torletor.platform.catalog.di.sort

import com.torletor.platform.catalog.di.FlowAndroidModule
import com.torletor.platform.catalog.sort.GoodsSortComponent
import dagger.Module
import dagger.Subcomponent

@Module(includes = [GoodsSortModule.GoodsSortScreenContentInteractorModule::class])
class GoodsSortModule {

    @Module(includes = [FlowAndroidModule::class])
    class GoodsSortScreenContentInteractorModule

    /**
     * Scoped bindings are created once for each GoodsSortSubComponent instance.
     */
    @GoodsSortScope
    @Subcomponent(modules = [GoodsSortModule::class])
    interface GoodsSortSubComponent : GoodsSortComponent {

        @Subcomponent.Factory
        interface Factory : GoodsSortComponent.Factory
    }
}
