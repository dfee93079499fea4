/*
 * Dagger module for goods details. It nests GoodsDetailsSubComponent, whose Factory extends
 * GoodsDetailsComponent.Factory, and the GoodsDetailsInteractorModule that the subcomponent
 * installs.
 */
package com.torletor.platform.goods.di.details

import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.goods.details.GoodsDetailsComponent
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class GoodsDetailsModule {

    @Subcomponent(
        modules = [
            GoodsDetailsInteractorModule::class
        ]
    )
    interface GoodsDetailsSubComponent : GoodsDetailsComponent {

        @Subcomponent.Factory
        interface Factory :
            GoodsDetailsComponent.Factory
    }

    @Module
    class GoodsDetailsInteractorModule {
        /**
         * Exposes only the formatter's snackbar method, so consumers depend on a (Throwable) ->
         * String rather than on the formatter.
         */
        @Provides
        fun providesInteractor(
            receiver: GoodsErrorTextFormatter,
        ): (Throwable) -> String = receiver::getSnackbarErrorText
    }
}
