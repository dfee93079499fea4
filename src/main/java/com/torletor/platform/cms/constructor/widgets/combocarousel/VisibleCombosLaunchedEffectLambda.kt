/*
 * Recompose content that calls VisibleCombosLaunchedEffect again with the visible count, list
 * state, combo list and visible-items callback captured at construction.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import kotlin.jvm.functions.Function2

private class VisibleCombosLaunchedEffectLambda(
    private val visibleCount: Int,
    private val listState: LazyListState,
    private val combos: ArrayList<*>,
    private val onVisibleItems: (List<*>) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, force: Int) {
        // The lowest bit is set before updateChangedFlags is applied. For example, a captured
        // changed of 0x06 becomes 0x07, and 0x07 stays 0x07.
        VisibleCombosLaunchedEffect(
            visibleCount,
            listState,
            combos,
            onVisibleItems,
            `$composer` = composer,
            `$changed` = updateChangedFlags(
                changed or 0x00000001
            )
        )
    }
}
