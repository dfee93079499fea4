/*
 * A suspending action that animates the list to the selected index fixed at construction, and
 * returns once the scroll animation ends.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class MissionTabsRowScrollEffect(
    private val listState: LazyListState,
    private val selectedIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(selectedIndex)
    }
}
