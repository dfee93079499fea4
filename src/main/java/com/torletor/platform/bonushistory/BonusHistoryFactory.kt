/*
 * ViewModelProvider factory that builds a new bonus-history subcomponent from the stored arguments
 * and returns the view model its provider supplies.
 */
package com.torletor.platform.bonushistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.bonushistory.arguments.BonusHistoryArguments

class BonusHistoryFactory(
    private val factory: BonusHistoryComponent.Factory,
    private val args: BonusHistoryArguments
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: whatever modelClass is requested, the provider's view model is
     * returned as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory
            .create(args)
            .providesViewModelProvider
            .get() as T
    }
}
