/*
 * Holds a view state and an effect callback and, when composed, calls CopyCodeButton with them, so
 * the button can be passed as a composable slot.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composable
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

internal class FullscreenBarcodeScreenContentLambda28(
    private val state: FullscreenBarcodeViewState,
    private val onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CopyCodeButton(state, onEffect)
    }
}
