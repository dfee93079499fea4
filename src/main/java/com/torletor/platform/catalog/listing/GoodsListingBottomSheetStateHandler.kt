/*
 * Acts as a bottom-sheet state-change predicate: it copies each proposed sheet value into the
 * shared MutableState and reports swipes to Hidden as an effect.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class GoodsListingBottomSheetStateHandler(
    private val state: MutableState<ModalBottomSheetValue>,
    private val onEffect: (GoodsListingEffect) -> Unit
) : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(newState: ModalBottomSheetValue): Boolean {
        // The effect fires only on a change into Hidden, so repeated Hidden values do not emit it
        // twice.
        if (newState == ModalBottomSheetValue.Hidden && newState != state.value) {
            onEffect(GoodsListingEffect.BottomSheet.SwipedToHidden)
        }

        state.value = newState
        // The state is written even for HalfExpanded, but false is returned only for that value,
        // which rejects it.
        return newState != ModalBottomSheetValue.HalfExpanded
    }
}
