/*
 * A parameterless callback that sends CopyCardCode with the captured state's toolbarDescription to
 * onEffect, making that text the one handed to the copy effect.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

internal class FullscreenBarcodeScreenContentLambda26(
    private val onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
    private val state: FullscreenBarcodeViewState,
) : () -> Unit {
    override fun invoke() {
        onEffect(FullscreenBarcodeStore.Effect.CopyCardCode(state.toolbarDescription))
    }
}
