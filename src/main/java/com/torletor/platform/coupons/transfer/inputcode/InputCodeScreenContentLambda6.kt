/*
 * Replays the InputCodeScreenContent overload that takes a view state and an effect callback, each
 * time it is invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState

class InputCodeScreenContentLambda6(val  state : InputCodeViewState ,
                                     val  onEffect : (InputCodeEffect) -> Unit ,
                                     changed : Int ,
                                     ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The same state and onEffect pair is passed on every replay, with flags built by
        // updateChangedFlags from a fixed value.
        return InputCodeScreenContent(state, onEffect, composer, updateChangedFlags(49))
    }
}
