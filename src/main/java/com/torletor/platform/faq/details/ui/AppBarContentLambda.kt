/*
 * Keeps the list state, view state and back callback, and renders AppBarContent with them each
 * time the composer invokes it.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState

class AppBarContentLambda(
    listState: LazyListState,
    state: FaqDetailsViewState,
    onBack: Function0<Unit>,
    changed: Int
) : Function2<Composer, Int, Unit> {
    val listState: LazyListState = listState
    val state: FaqDetailsViewState = state
    val onBack: Function0<Unit> = onBack

    override fun invoke(composer: Composer, flags: Int) {
        // AppBarContent gets a changed value built from updateChangedFlags(1) rather than from the
        // incoming flags.
        AppBarContent(listState, state, onBack, composer, updateChangedFlags(1))
    }
}
