/*
 * Wraps a view state and an effect callback into a zero-argument composable that renders
 * LegacyDataMatrixContent, so the pair can be handed on as a composable slot.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composable
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

internal class FullscreenBarcodeScreenContentLambda16(
    private val state: FullscreenBarcodeViewState,
    private val onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LegacyDataMatrixContent(state, onEffect)
    }
}
