/*
 * Connects the ViewModel API to Dagger. On create it builds a subcomponent from the stored
 * arguments and returns that component's view model, cast unchecked to the requested type.
 */
package com.torletor.platform.goods.reportcomment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods.ReportCommentArguments

class ReportCommentFactory(
    private val factory: ReportCommentComponent.Factory,
    private val arguments: ReportCommentArguments
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).provideViewModelProvider.get() as T
    }
}
