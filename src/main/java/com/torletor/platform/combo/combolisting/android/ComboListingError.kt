/*
 * Shows the combo listing's full-screen error state. A box fills its parent and absorbs taps
 * without a ripple. Inside it, an ErrorScreen takes its title, subtitle, button text and loading
 * flag from the Error state, and its action button calls retry.
 */
package com.torletor.platform.combo.combolisting.android

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.lansatec.core.error.android.error.ErrorScreen

@Composable
internal fun ComboListingError(state: ComboListingViewState.ContentState.Error, retry: () -> Unit) {
    // Remembered so the same interaction source survives recomposition instead of being recreated
    // on each pass.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            // Swallows clicks so they don't reach the content underneath
            .clickable(interactionSource = interactionSource, indication = null) {}
            .testTag("ComboListingError"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Separate test tags let UI tests find both the tap-absorbing wrapper and the inner error
        // screen.
        ErrorScreen(
            modifier = Modifier
                .fillMaxSize()
                .testTag("ComboListingFullscreenError"),
            title = state.title,
            buttonText = state.buttonText,
            subtitle = state.subtitle,
            isLoading = state.buttonLoading,
            onAction = retry,
        )
    }
}
