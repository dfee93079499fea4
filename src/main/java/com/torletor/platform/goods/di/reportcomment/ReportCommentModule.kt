/*
 * Declares the report-comment Dagger subcomponent and its Factory over ReportCommentComponent. It
 * installs ReportCommentViewModelModule and CartMapperModule, and neither of them declares any
 * provider method.
 */
package com.torletor.platform.goods.di.reportcomment

import com.torletor.platform.goods.di.core.CartMapperModule
import com.torletor.platform.goods.reportcomment.ReportCommentComponent
import dagger.Module
import dagger.Subcomponent

class ReportCommentModule {

    @Module
    class ReportCommentViewModelModule {
    }

    @Subcomponent(
        modules = [
            ReportCommentViewModelModule::class,
            CartMapperModule::class
        ]
    )
    interface ReportCommentSubComponent: ReportCommentComponent {

        @Subcomponent.Factory
        interface Factory: ReportCommentComponent.Factory
    }
}
