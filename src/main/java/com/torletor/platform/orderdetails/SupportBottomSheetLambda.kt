/*
 * Composable lambda that renders SupportBottomSheet with its stored state, effect callback, sheet
 * state, coroutine scope and change flags.
 */
package com.torletor.platform.orderdetails

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import kotlinx.coroutines.CoroutineScope

class SupportBottomSheetLambda(
    val state: OrderDetailsViewState,
    val onEffect: Function1<OrderDetailsEffect, Unit>,
    val modalSheetState: ModalBottomSheetState,
    val coroutineScope: CoroutineScope,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // OR-ing with 1 sets the lowest bit of the stored flags before updateChangedFlags adjusts
        // them for this call.
        SupportBottomSheet(state, onEffect, modalSheetState, coroutineScope, composer, updateChangedFlags(changed or 1))
    }
}
