/*
 * Shows a full-screen error view whose title and subtitle come from the state's fullscreen error,
 * with one retry button that sends RetryInitial through onIntent.
 */
package com.torletor.platform.notifications.list.ui.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.notifications.list.intent.NotificationsListIntent
import com.torletor.platform.notifications.list.viewstate.NotificationsListViewState

@Composable
internal fun DrawError(
    state: NotificationsListViewState,
    onIntent: (intent: NotificationsListIntent) -> Unit
) {
    // If fullscreenError is null the screen still draws, with blank title and subtitle, and the
    // retry button is always shown.
    ErrorScreen(
        modifier = Modifier.fillMaxSize(),
        title = state.fullscreenError?.title ?: "",
        subtitle = state.fullscreenError?.subtitle ?: "",
        buttonText = stringResource(R.string.lp_notifications_update),
        showRetry = true,
        onAction = { onIntent.invoke(NotificationsListIntent.RetryInitial) }
    )
}
