/*
 * Connects Android's ViewModelProvider to the DI graph: each `create` call builds a fresh
 * subcomponent from the fixed arguments and returns the ViewModel its provider yields.
 */
package com.torletor.platform.goods.comments.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods.CommentsAllArguments

internal class CommentsAllFactory(
    private val factory: CommentsAllComponent.Factory,
    private val arguments: CommentsAllArguments
) : ViewModelProvider.Factory {

    /**
     * `modelClass` is ignored, so this cast holds only when the caller requests the type the
     * provider returns, as CommentsAllFragment does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments = arguments)
            .providesViewModelProvider
            .get() as T
    }
}
