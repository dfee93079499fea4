/*
 * Calls HomeScreenOverlays again with the twelve values captured at construction, so each call
 * reuses the same state holders and sheet measurements rather than new ones.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.main.home.HomeViewState

class HomeScreenContentKtExternalSyntheticLambda23(val viewState: HomeViewState, val onEffect: (Any) -> Unit, val sheetOffset: MutableFloatState, val sheetPeekOffset: MutableFloatState, val peekHeightPx: Float, val fullHeightPx: Float, val overlayState: MutableState<Boolean>, val dismissState: MutableState<Boolean>, val bottomSheetState: ModalBottomSheetState, val onDismiss: () -> Unit, val rateSheetState: ModalBottomSheetState, val popupState: MutableState<*>, changed: Int) : (Composer, Int) -> Unit {
    /**
     * Keeps the changed bits given at construction, because invoke does not read its own incoming
     * flags.
     */
    private val changedFlags: Int = changed

    override fun invoke(composer: Composer, flags: Int) {
        // Sets the lowest bit of the stored bits, then lets updateChangedFlags adjust them before
        // they reach HomeScreenOverlays.
        val updateChangedFlags = updateChangedFlags(changedFlags or 1)
        HomeScreenOverlays(viewState, onEffect, sheetOffset, sheetPeekOffset, peekHeightPx, fullHeightPx, overlayState, dismissState, bottomSheetState, onDismiss, rateSheetState, popupState, composer, updateChangedFlags)
    }
}
