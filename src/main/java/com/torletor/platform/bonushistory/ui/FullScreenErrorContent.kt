/*
 * Shows a full-screen error with an action button when a view state is present, and draws nothing
 * when the state is null.
 */
package com.torletor.platform.bonushistory.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.bonushistory.viewstate.FullScreenErrorViewState

@Composable
fun FullScreenErrorContent(
    viewState: FullScreenErrorViewState?,
    onLoad: () -> Unit,
) {
    // The title, subtitle and loading flag come from the state, the button label is a fixed string
    // resource, and the button calls onLoad.
    viewState?.let { state ->
        ErrorScreen(
            modifier = Modifier
                .testTag("FullscreenError"),
            title = state.errorTitle,
            subtitle = state.errorSubTitle,
            buttonText = stringResource(R.string.bonus_history_fullscreen_error_button),
            isLoading = state.isLoading,
            onAction = { onLoad() },
        )
    }
}
