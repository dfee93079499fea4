/*
 * Places the notifications bell in a row, fed by the view state's notifications sub-state.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

@Composable
internal fun RowScope.NotificationsSlot(
    state: AuthorizedViewState,
    onIntent: (AuthorizedIntent) -> Unit
) {
    // Remembered on onIntent, so the click lambda only changes when the intent sink does.
    Notifications(
        state = state.notificationsViewState,
        onClick = remember(onIntent) { BellClick(onIntent) }
    )
}
