/*
 * Starts an animated scroll to absolute list index 8; adding items above that position changes
 * where it lands.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

fun scrollToItem8Action(
    scope: CoroutineScope,
    listState: LazyListState,
) = scope.scrollToItem(listState, 8)
