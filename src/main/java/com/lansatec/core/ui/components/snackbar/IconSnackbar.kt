/*
 * Shows a snackbar with a leading icon each time a new non-empty text arrives. A keyed effect
 * cancels any snackbar still running and stores the new appearance in state. It then launches
 * showSnackbar in the caller's scope and keeps that job in a remembered controller, so the next
 * text can replace it.
 */
package com.lansatec.core.ui.components.snackbar

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torletor.uikit.components.Snackbars
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun IconSnackbar(
    snackbarText: String,
    icon: Snackbars.BodyStart.Icon,
    bodyEnd: Snackbars.BodyEnd,
    coroutineScope: CoroutineScope,
    modifier: Modifier,
    duration: SnackbarDuration,
    onSnackbarShown: () -> Unit,
    onSnackbarClick: () -> Unit = {},
    onActionClick: () -> Unit,
    onSwipe: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val appearanceState = remember {
        // The state starts with empty text and no trailing element, and is replaced on each new
        // message.
        mutableStateOf(
            Snackbars.SnackbarAppearance(
                bodyStart = icon,
                text = "",
                bodyEnd = Snackbars.BodyEnd.Empty
            )
        )
    }
    val snackbarController = remember {
        SnackbarController()
    }

    // The effect reruns only when the text or duration changes, so the same text twice in a row
    // does not show again.
    LaunchedEffect(snackbarText, duration) {
        if (snackbarText.isNotEmpty()) {
            if (snackbarController.snackbarJob?.isActive == true) {
                // Cancelling the earlier job dismisses its snackbar, so the new one shows at once
                // instead of waiting.
                snackbarController.snackbarJob?.cancel()
            }

            appearanceState.value = Snackbars.SnackbarAppearance(
                bodyStart = icon,
                text = snackbarText,
                bodyEnd = bodyEnd
            )
            onSnackbarShown()
            snackbarController.snackbarJob = coroutineScope.launch {
                // The message is left empty because the visible text comes from appearanceState,
                // which is handed to the host below.
                snackbarHostState.showSnackbar(
                    message = "",
                    duration = duration,
                )
                // A cancelled job never reaches this line, and the next launch overwrites the
                // reference anyway.
                snackbarController.snackbarJob = null
            }
        }
    }

    Snackbars.SwipeableSnackbarHost(
        snackbarHostState,
        appearanceState.value,
        modifier,
        coroutineScope,
        onSwipe,
        onSnackbarClick,
        onActionClick
    )
}
