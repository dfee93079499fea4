/*
 * Supplies ViewModels for the fullscreen barcode screen by building a view component from the
 * stored arguments and taking the ViewModel from that component's provider.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments

class FullscreenBarcodeFactory(
    private val factory: FullscreenBarcodeViewComponent.Factory,
    private val arguments: FullscreenBarcodeArguments,
) : ViewModelProvider.Factory {

    /**
     * Each call builds a new component and casts the provided ViewModel to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory
            .create(arguments)
            .providesViewModelProvider
            .get() as T
    }
}
