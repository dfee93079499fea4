/*
 * Renders FullscreenBarcodeScreenContent with the captured view state and action callback, adding
 * nothing and transforming nothing along the way.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composable
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

class FullscreenBarcodeScreenContentLambda35(
    private val state: FullscreenBarcodeViewState,
    private val action: (Any?) -> Unit,
) {
    @Composable
    fun Render() {
        FullscreenBarcodeScreenContent(
            viewState = state,
            action = action,
        )
    }
}
