/*
 * Inner content slot of the application background: it creates the default product preview
 * painters for this composition and passes them, with the model, callbacks and list state, to
 * Content.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import com.torletor.platform.mychoice.MyChoiceViewModel
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

class MyChoiceScreenContentLambda16(
    private val model: MyChoiceViewModel,
    private val callbacks: MyChoiceScreenCallbacks,
    private val listState: LazyListState,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips when no input is reported as changed, keeping the previous output.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val customPainters = MaxiVerticalProductPreviewPainters.createDefault(composer)
            Content(model, callbacks, customPainters, listState, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
