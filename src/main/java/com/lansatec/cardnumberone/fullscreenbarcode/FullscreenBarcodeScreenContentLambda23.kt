/*
 * A no-argument callback that sends a CopyCardCode effect through onEffect, carrying the toolbar
 * description of the captured view state.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

internal class FullscreenBarcodeScreenContentLambda23(
    private val onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
    private val state: FullscreenBarcodeViewState,
) : () -> Unit {
    override fun invoke() {
        // state is fixed when this object is built, so the copied text is that state's
        // toolbarDescription, not the text of a later state.
        onEffect(FullscreenBarcodeStore.Effect.CopyCardCode(state.toolbarDescription))
    }
}
