/*
 * Composable lambda that renders OrderDetailsScreenOverlay with its stored sheet state, focus
 * requester, view state, launcher, effect callback and coroutine scope.
 */
package com.torletor.platform.orderdetails

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

class OrderDetailsOverlayLambda(
    changed: Int,
    val modalSheetState: ModalBottomSheetState,
    val focusRequester: FocusRequester,
    val state: OrderDetailsViewState,
    val doofinderLauncher: Function0<Unit>,
    val onEffect: Function1<OrderDetailsEffect, Unit>,
    val coroutineScope: CoroutineScope
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // The composer goes in the third position, after the flags and the sheet state, which is
        // the same argument order that BottomSheetOverlayBoxLambda uses for
        // OrderDetailsBottomSheetOverlay.
        OrderDetailsScreenOverlay(updateChangedFlags(232455), modalSheetState, composer, focusRequester, state, doofinderLauncher, onEffect, coroutineScope)
    }
}
