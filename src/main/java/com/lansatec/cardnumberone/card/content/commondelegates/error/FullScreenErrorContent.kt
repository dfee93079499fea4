/*
 * Draws a full-screen error page from a FullScreenErrorViewState. The state supplies the title,
 * subtitle, loading flag and error, and the button press is passed to the caller's onCloseClick.
 */
package com.lansatec.cardnumberone.card.content.commondelegates.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lansatec.cardnumberone.card.viewstate.FullScreenErrorViewState
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
fun FullScreenErrorContent(
    state: FullScreenErrorViewState,
    onCloseClick: () -> Unit
) {
    // The box fills the whole screen with the primary background colour, so nothing behind shows
    // through, and it pins the error screen to the top-left corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundPrimary),
        contentAlignment = Alignment.TopStart
    ) {
        // The button label is always the refresh string resource, and errorOrigin is a fixed tag
        // rather than a value taken from state.
        ErrorScreen(
            modifier = Modifier.testTag("FullscreenError"),
            title = state.errorTitle,
            subtitle = state.errorSubTitle,
            buttonText = stringResource(id = R.string.refresh),
            isLoading = state.isLoading,
            error = state.error,
            errorOrigin = "card_home_loyalty_load",
            onAction = { onCloseClick() }
        )
    }
}
