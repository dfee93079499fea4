package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns the launched Job at once while the scroll animates inside this scope.
 */
internal fun CoroutineScope.scrollToItem(
    scrollState: LazyListState,
    itemIndex: Int
) = launch {
    scrollState.animateScrollToItem(itemIndex)
}
