/*
 * Dagger subcomponent created from the bound ReportCommentArguments. Its Provider hands out a
 * ReportCommentViewModel from a graph that holds those arguments.
 */
package com.torletor.platform.goods.reportcomment

import com.torletor.platform.goods.ReportCommentArguments
import dagger.BindsInstance
import dagger.Subcomponent
import javax.inject.Provider

@Subcomponent
interface ReportCommentComponent {

    val provideViewModelProvider: Provider<ReportCommentViewModel>

    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance args: ReportCommentArguments
        ): ReportCommentComponent
    }
}
