/*
 * Supplies the update view model from a Dagger subcomponent built on each create call from the
 * stored arguments; modelClass is ignored and the cast is unchecked.
 */
package com.torletor.platform.inappupdate.updateapplication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.inappupdate.UpdateApplicationArguments

class UpdateApplicationViewModelFactory(
    private val factory: UpdateApplicationComponent.Factory,
    private val arguments: UpdateApplicationArguments,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments)
            .providesViewModelProvider
            .get() as T
}
