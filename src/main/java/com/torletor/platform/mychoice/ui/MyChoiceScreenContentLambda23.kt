/*
 * Captures every argument of MyChooseScreenRoot so the composer can call it again with the same
 * effects, state, painters, scope, callbacks and list state.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.mychoice.viewstate.MyChoiceViewState
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import kotlinx.coroutines.CoroutineScope

/** Restarts [MyChooseScreenRoot] on recomposition. */
class MyChoiceScreenContentLambda23(
    private val effects: MyChoiceUiEffects,
    private val state: MyChoiceViewState,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val scope: CoroutineScope,
    private val callbacks: MyChoiceScreenCallbacks,
    private val listState: LazyListState,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Unlike the other restart lambdas here, this one keeps the captured changedFlags, with
        // its lowest bit forced on, before updateChangedFlags; the changed argument is not read.
        MyChooseScreenRoot(
            effects,
            state,
            painters,
            scope,
            callbacks,
            listState,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
