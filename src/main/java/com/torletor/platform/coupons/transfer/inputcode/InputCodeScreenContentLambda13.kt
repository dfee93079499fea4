/*
 * Replays a call to SendAgainButton with the captured state and effect callback each time it is
 * invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState

class InputCodeScreenContentLambda13(val  state : InputCodeViewState ,
                                      val  onEffect : (InputCodeEffect) -> Unit ,
                                      changed : Int ,
                                      ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags handed to SendAgainButton come from updateChangedFlags(1), a fixed value,
        // whatever the incoming flags are.
        return SendAgainButton(state, onEffect, composer, updateChangedFlags(1))
    }
}
