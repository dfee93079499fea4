/*
 * Sets up the goods categories subcomponent for Dagger. The subcomponent lists the outer module,
 * which includes the nested module, which in turn includes FlowAndroidModule, so
 * FlowAndroidModule's bindings are visible inside this scope.
 */
package com.torletor.platform.catalog.di.categories

import com.torletor.platform.catalog.di.FlowAndroidModule
import com.torletor.platform.catalog.categories.GoodsCategoriesComponent
import dagger.Module
import dagger.Subcomponent

@Module(includes = [GoodsCategoriesModule.CatalogInteractorModule::class])
class GoodsCategoriesModule {

    @Module(
        includes = [
            FlowAndroidModule::class
        ],
    )
    class CatalogInteractorModule

    @GoodsCategoriesScope
    @Subcomponent(
        modules = [GoodsCategoriesModule::class],
    )
    interface GoodsCategoriesSubComponent : GoodsCategoriesComponent {

        /**
         * Dagger generates the implementation, and its creation method comes from
         * GoodsCategoriesComponent.Factory.
         */
        @Subcomponent.Factory
        interface Factory : GoodsCategoriesComponent.Factory
    }
}
