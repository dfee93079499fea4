/*
 * Draws DefaultApplicationBackground with the input-code content as its body. The body is built by
 * InputCodeScreenContentLambda7 from the captured state and onEffect. When the composer allows it,
 * the whole call is skipped.
 */
package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState

class InputCodeScreenContentLambda5(val  state : InputCodeViewState ,
                                     val  onEffect : (InputCodeEffect) -> Unit ,
                                     ) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            DefaultApplicationBackground(
                  null,
                  0L,
                  rememberComposableLambda(-129424110, InputCodeScreenContentLambda7(state, onEffect), composer),
                  composer, 384, 3)
        } else {
            // Skipping leaves the background and its content as they were composed last time.
            composer.skipToGroupEnd()
        }
    }
}
