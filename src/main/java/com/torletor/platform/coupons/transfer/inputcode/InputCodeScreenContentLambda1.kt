/*
 * Replays a call to InputCodeEffects with the captured state, focus requester, keyboard controller
 * and effect callback, each time it is invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState

class InputCodeScreenContentLambda1(val  state : InputCodeViewState ,
                                     val  codeFocusRequester : FocusRequester ,
                                     val  keyboardController : SoftwareKeyboardController ,
                                     val  onEffect : (InputCodeEffect) -> Unit ,
                                     val  changed : Int ,
                                     ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags for InputCodeEffects come from the captured changed value with its lowest bit
        // set, passed through updateChangedFlags.
        return InputCodeEffects(state, codeFocusRequester, keyboardController, onEffect, composer,
            updateChangedFlags(changed or 1))
    }
}
