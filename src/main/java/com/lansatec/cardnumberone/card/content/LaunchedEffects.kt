/*
 * Scrolls a lazy list to its first item when flag is true, then calls effect once the animation
 * finishes.
 */
package com.lansatec.cardnumberone.card.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ScrollToTopLaunchEffect(
    state: LazyListState,
    flag: Boolean,
    effect: () -> Unit
) {
    // Keyed on flag, so the block reruns only when flag changes; a change cancels any scroll still
    // running.
    LaunchedEffect(flag) {
        if (flag) {
            state.animateScrollToItem(0)
            effect.invoke()
        }
    }
}
