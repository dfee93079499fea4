/*
 * Gives the lifecycle library the paper receipt view model by building a new component and taking
 * the view model from its provider.
 */
package com.torletor.platform.profile.settings.paperreceipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.profile.paperReceipt.PaperReceiptComponent

class PaperReceiptViewModelFactory(
    val factory: PaperReceiptComponent.Factory
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so the cast holds only when callers request PaperReceiptViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create().providesViewModelProvider.get() as T
}
