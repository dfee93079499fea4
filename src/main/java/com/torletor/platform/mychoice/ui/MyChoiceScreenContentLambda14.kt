/*
 * Holds the arguments of MyChoiceScreenContent so the composer can call it again with the same
 * model, callbacks and list state.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.mychoice.MyChoiceViewModel

/** Restarts [MyChoiceScreenContent] on recomposition. */
class MyChoiceScreenContentLambda14(
    private val model: MyChoiceViewModel,
    private val callbacks: MyChoiceScreenCallbacks,
    private val listState: LazyListState,
    changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Neither the incoming changed value nor the captured changedFlags is read; the call
        // always passes updateChangedFlags(1).
        MyChoiceScreenContent(model, callbacks, listState, composer, updateChangedFlags(1))
    }
}
