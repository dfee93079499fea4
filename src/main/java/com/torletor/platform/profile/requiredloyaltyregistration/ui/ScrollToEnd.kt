/*
 * Animates a scroll state to its current maxValue, its largest offset.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.foundation.ScrollState

private suspend fun scrollToEnd(
    scrollState: ScrollState
) {
    scrollState.animateScrollTo(scrollState.maxValue)
}
