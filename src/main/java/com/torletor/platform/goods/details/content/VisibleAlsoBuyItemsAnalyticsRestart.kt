/*
 * Calls VisibleAlsoBuyItemsAnalyticsLaunchedEffect again with the stored list state, item list and
 * both callbacks when the composer restarts it. The flags argument is not used; the stored changed
 * mask, with its lowest bit set, goes through updateChangedFlags.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class VisibleAlsoBuyItemsAnalyticsRestart(
    private val state: LazyListState,
    private val list: List<*>,
    private val callback: Function1<*, *>,
    private val otherCallback: Function1<*, *>,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = VisibleAlsoBuyItemsAnalyticsLaunchedEffect(
        state, list, callback, otherCallback, composer, updateChangedFlags(changed or 1)
    )
}
