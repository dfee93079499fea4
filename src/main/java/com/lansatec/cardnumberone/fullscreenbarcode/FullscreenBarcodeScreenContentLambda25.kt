/*
 * Wraps PersonalPromoCardNumber as a zero-argument composable and passes it the captured view
 * state, effect callback and modifier unchanged.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState

internal class FullscreenBarcodeScreenContentLambda25(
    private val state: FullscreenBarcodeViewState,
    private val onEffect: (FullscreenBarcodeStore.Effect) -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The modifier is supplied by whoever builds this object and is not built here, so any
        // layout change for this content has to be made where the object is built.
        PersonalPromoCardNumber(state, onEffect, modifier)
    }
}
