/*
 * Runs a callback once, on the first change of whether the first visible item is offset from zero.
 * The effect restarts each time driven flips, in either direction. Its first run only clears
 * skipInitial, the next run fires the action and sets alreadyScrolled, and later runs do nothing
 * further.
 */
package com.lansatec.core.ui.scrolls

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// Invokes the action once, on the first scroll change after the initial composition.
@Composable
fun ScrollChangedLaunchedEffect(
    state: LazyListState,
    action: () -> Unit
) {
    val alreadyScrolled = remember {
        mutableStateOf(false)
    }
    val skipInitial = remember {
        mutableStateOf(true)
    }

    val driven = state.firstVisibleItemScrollOffset != 0

    LaunchedEffect(driven) {
        when {
            alreadyScrolled.value -> skipInitial.value = false
            skipInitial.value -> skipInitial.value = false
            else -> {
                alreadyScrolled.value = true
                action.invoke()
            }
        }
    }
}
