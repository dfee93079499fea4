/*
 * Stores each new bottom-sheet value in the shared MutableState and emits SwipedToHidden only when
 * the value moves into Hidden from another value.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class BottomSheetValueHandler(private val state: MutableState<ModalBottomSheetValue>, private val onEffect: (GoodsDetailsEffect) -> Unit) : Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        if (value == ModalBottomSheetValue.Hidden && value != state.value) {
            onEffect.invoke(GoodsDetailsEffect.BottomSheet.SwipedToHidden)
        }
        state.value = value
        // The result is false only for HalfExpanded, even though state.value has already been set
        // to it above.
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
