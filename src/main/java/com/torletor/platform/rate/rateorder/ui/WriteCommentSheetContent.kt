/*
 * Fills the column of the write-comment sheet. It draws WriteCommentBottomSheetContent from the
 * nested sheet state, the focus requester and the intent callback.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

class WriteCommentSheetContent(
    val state: RateOrderViewState,
    val requester: FocusRequester,
    val function1: Function1<Any, Unit>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        // The body runs unless i masked with 17 equals exactly 16 and the composer permits
        // skipping. For example, i = 16 may skip while i = 17 runs. Bit 0 is passed on separately.
        if (composer.shouldExecute((i and 17) != 16, i and 1)) {
            WriteCommentBottomSheetContent(
                this.state.writeCommentBottomSheetViewState,
                this.requester,
                this.function1,
                composer,
                6
            )
        } else {
            // When skipped, the sheet content keeps its previous output.
            composer.skipToGroupEnd()
        }
    }
}
