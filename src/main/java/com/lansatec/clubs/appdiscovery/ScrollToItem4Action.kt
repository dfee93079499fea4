/*
 * Starts an animated scroll to absolute list index 4 and returns the launched Job.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

fun scrollToItem4Action(
    scope: CoroutineScope,
    listState: LazyListState,
) = scope.scrollToItem(listState, 4)
