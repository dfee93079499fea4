/*
 * Done action for the search field: hides the soft keyboard, then sends EnterDone to the view
 * model.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.mvi.ScanEffect

internal class HideKeyboardAndEnterDoneAction(
    private val controller: SoftwareKeyboardController?,
    private val model: ScanViewModel
): () -> Unit {

    override fun invoke() {
        // The controller may be null; the effect is still sent.
        controller?.hide()
        model.effect(ScanEffect.Search.EnterDone)
    }

}
