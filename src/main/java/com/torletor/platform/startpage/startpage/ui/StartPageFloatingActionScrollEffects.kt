/*
 * Copies whether the scroll offset is zero into a boolean state that the caller supplies.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
internal fun StartPageFloatingActionScrollEffects(
    state: ScrollState,
    onTopState: MutableState<Boolean>,
) {
    val isAtTop = remember {
        derivedStateOf { state.value == 0 }
    }

    // Keyed on the derived flag, so the write reruns only when the flag flips, not on every scroll
    // change.
    LaunchedEffect(isAtTop.value) {
        onTopState.value = isAtTop.value
    }
}
