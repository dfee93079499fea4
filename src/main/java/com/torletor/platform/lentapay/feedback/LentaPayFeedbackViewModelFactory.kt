/*
 * Creates the feedback view model by building a subcomponent with the screen arguments and taking
 * the view model from its provider.
 */
package com.torletor.platform.lentapay.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class LentaPayFeedbackViewModelFactory(
    private val factory: LentaPayFeedbackComponent.Factory,
    private val arguments: LentaPayFeedbackArguments
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: each call builds a new subcomponent and casts its view model to T
     * unchecked, so a request for another class fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).providesViewModelProvider.get() as T
}
