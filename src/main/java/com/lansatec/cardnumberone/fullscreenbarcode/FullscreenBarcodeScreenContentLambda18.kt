/*
 * Captures a view state and an effect callback and, when composed, calls LegacyDataMatrixContent
 * with both, so it can fill a composable slot parameter.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composable
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

internal class FullscreenBarcodeScreenContentLambda18(
    private val state: FullscreenBarcodeViewState,
    private val onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LegacyDataMatrixContent(state, onEffect)
    }
}
