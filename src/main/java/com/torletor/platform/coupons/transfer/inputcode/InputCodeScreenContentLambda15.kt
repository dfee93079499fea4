/*
 * Replays a call to BottomSheetLaunchedEffects each time it is invoked with a Composer. It passes
 * along the modal bottom sheet state, the screen's view state and the effect callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState

/**
 * The three stored values are passed in constructor order, so every invocation targets the same
 * sheet state and callback.
 */
class InputCodeScreenContentLambda15(val  bottomSheetState : ModalBottomSheetState ,
                                      val  state : InputCodeViewState ,
                                      val  onEffect : (InputCodeEffect) -> Unit ,
                                      changed : Int ,
                                      ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        return BottomSheetLaunchedEffects(bottomSheetState, state, onEffect, composer, updateChangedFlags(9))
    }
}
