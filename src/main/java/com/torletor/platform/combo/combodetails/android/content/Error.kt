/*
 * Shows a full-screen error for combo details. It passes the title, subtitle, button text and
 * retry-loading flag of an Error view state to the shared ErrorScreen, and the screen's action
 * calls the caller's onActionClick.
 */
package com.torletor.platform.combo.combodetails.android.content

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
import com.torletor.platform.combo.combodetails.android.ComboDetailsViewState

@Composable
internal fun ComboDetailsError(
    e: ComboDetailsViewState.ContentState.Error,
    onActionClick: () -> Unit,
) {
    // Remembered so the same interaction source is kept across recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The empty clickable with no indication takes taps on the error area, so they do not reach
    // content drawn underneath, and no ripple is shown.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = interactionSource, indication = null) {}
            .testTag("ComboDetailsError"),
        contentAlignment = Alignment.TopStart
    ) {
        ErrorScreen(
            modifier = Modifier
                .fillMaxSize()
                .testTag("ComboDetailsFullscreenError"),
            title = e.title,
            subtitle = e.subtitle,
            buttonText = e.buttonText,
            isLoading = e.isRetryLoading,
            onAction = onActionClick,
        )
    }
}
