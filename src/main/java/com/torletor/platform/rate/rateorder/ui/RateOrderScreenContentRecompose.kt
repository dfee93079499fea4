/*
 * Stores the arguments of one RateOrderScreenContent call so the runtime can run it again with the
 * same state, callback, coroutine scope and keyboard controller.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

import kotlinx.coroutines.CoroutineScope

class RateOrderScreenContentRecompose(
    val state: RateOrderViewState,
    val function1: Function1<Any, Unit>,
    val coroutineScope: CoroutineScope,
    val controller: SoftwareKeyboardController?,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        i: Int,
    ) {
        // The Int from the runtime is not used. The stored flags are passed instead, with the
        // lowest bit set so that this call is forced to recompose.
        RateOrderScreenContent(
            this.state,
            this.function1,
            this.coroutineScope,
            this.controller,
            composer,
            updateChangedFlags(this.changedFlags or 1)
        )
    }
}
