/*
 * Creates the ViewModel by building a component from the stored factory and arguments, then taking
 * the ViewModel from that component's provider.
 */
package com.torletor.platform.goods_action.legacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ActionDetailViewModelFactory(
    private val factory: ActionDetailComponent.Factory,
    private val arguments: ActionDetailArguments,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so the cast to T is unchecked.
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
