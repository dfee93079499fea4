/*
 * Column-scoped composable content that shows CouponTransferSuccessDialogContent for the phone
 * held in state, wired to onDialogDismiss.
 */
package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState

class InputCodeScreenContentLambda11(val  state : InputCodeViewState ,
                                      val  onDialogDismiss : () -> Unit ,
                                      ) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int): Unit {
        // If the composer reports that this group can be skipped, skipToGroupEnd keeps the output
        // of the previous composition and the dialog content is not emitted again.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            CouponTransferSuccessDialogContent(0, composer, state.phone, onDialogDismiss)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
