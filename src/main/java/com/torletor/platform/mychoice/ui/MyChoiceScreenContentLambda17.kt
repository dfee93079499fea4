/*
 * Keeps the arguments of Content, including an already built painters object, so the composer can
 * call it again.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.mychoice.MyChoiceViewModel
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

/** Restarts [Content] on recomposition. */
class MyChoiceScreenContentLambda17(
    private val model: MyChoiceViewModel,
    private val callbacks: MyChoiceScreenCallbacks,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val listState: LazyListState,
    changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Neither the changed argument nor the captured changedFlags is read; the restart always
        // passes updateChangedFlags(1).
        Content(model, callbacks, painters, listState, composer, updateChangedFlags(1))
    }
}
