/*
 * Adapts a coroutine scope and lazy list state into a no-argument callback that jumps the list to
 * a fixed item index.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToItemAction(
    private val scope: CoroutineScope,
    private val state: LazyListState
) : () -> Unit {
    override fun invoke() {
        // scrollToItem suspends, so it runs in a newly launched coroutine; invoke returns before
        // the unanimated jump completes.
        scope.launch { state.scrollToItem(6) }
    }
}
