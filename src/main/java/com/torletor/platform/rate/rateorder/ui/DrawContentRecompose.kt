/*
 * Stores the arguments of one DrawContent call so the composition runtime can run it again with
 * the same focus requester, keyboard controller, state and callbacks.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

class DrawContentRecompose(
    val changedFlags: Int,
    val focusRequester: FocusRequester,
    val softwareKeyboardController: SoftwareKeyboardController?,
    val state: RateOrderViewState,
    val function0: Function0<Unit>,
    val function1: Function1<Any, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The Int from the runtime is ignored. The stored flags get their lowest bit set, which
        // Compose reads as a forced recomposition of this call.
        DrawContent(
            updateChangedFlags(this.changedFlags or 1),
            composer,
            this.focusRequester,
            this.softwareKeyboardController,
            this.state,
            this.function0,
            this.function1
        )
    }
}
