/*
 * Lets the fragment's viewModels delegate get the action details view model from a component built
 * with the screen arguments.
 */
package com.torletor.platform.goods_action.goods_action_details.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods_action.action_details.ActionDetailsComponent
import com.torletor.platform.goods_action.model.ActionDetailsArguments

internal class ActionDetailsViewModelFactory(
    private val factory: ActionDetailsComponent.Factory,
    private val arguments: ActionDetailsArguments,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted; each call builds a new component from the arguments and casts
     * its provided view model to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = factory.create(arguments)
            .providesViewModelProvider.get()
        return model as T
    }
}
