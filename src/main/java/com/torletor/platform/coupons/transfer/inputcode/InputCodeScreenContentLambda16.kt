/*
 * Replays a call to InputCodeTexts each time it is invoked with a Composer. It passes the captured
 * view state and the PhoneNumberVisualTransformation used as phoneFormatter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.lansatec.core.ui.phone.PhoneNumberVisualTransformation
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState

/**
 * The formatter is held for the lifetime of this object and reused on every replay.
 */
class InputCodeScreenContentLambda16(val  state : InputCodeViewState ,
                                      val  phoneFormatter : PhoneNumberVisualTransformation ,
                                      changed : Int ,
                                      ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        return InputCodeTexts(state, phoneFormatter, composer, updateChangedFlags(49))
    }
}
