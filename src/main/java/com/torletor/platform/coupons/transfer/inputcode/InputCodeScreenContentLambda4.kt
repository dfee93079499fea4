/*
 * Replays the InputCodeScreenContent overload that takes the view model, each time it is invoked
 * with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class InputCodeScreenContentLambda4(val  model : InputCodeViewModel ,
                                     changed : Int ,
                                     ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags come from updateChangedFlags(1), a fixed value, whatever the incoming flags
        // are.
        return InputCodeScreenContent(model, composer, updateChangedFlags(1))
    }
}
