/*
 * Draws a full-screen error over the goods action details content while the state is visible. The
 * button press is forwarded as the state's click action, and an outer box absorbs every other tap.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lansatec.core.error.android.error.ErrorScreen
import com.torletor.platform.goods_action.goods_action_details.android.GoodsActionDetailsViewState

@Composable
fun Error(
    state: GoodsActionDetailsViewState.FullScreenErrorViewState,
    onClick: (GoodsActionDetailsViewState.FullScreenErrorViewState.ClickAction) -> Unit
) {
    // Emits nothing when hidden, so the remembered values below are dropped until it shows again.
    if (!state.isVisible) return

    val dismissMessagesInteractionSource = remember {
        MutableInteractionSource()
    }

    // The empty click handler with no indication consumes taps silently, keeping them from
    // reaching the content under the overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = dismissMessagesInteractionSource,
                indication = null
            ) {},
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on both onClick and state, so a new click action is never hidden by a stale
        // lambda.
        val localOnClick = remember(onClick, state) {
            {
                onClick(state.clickAction)
            }
        }
        ErrorScreen(
            modifier = Modifier.fillMaxSize(),
            title = state.title,
            subtitle = state.subTitle,
            buttonText = state.buttonText,
            isLoading = state.isLoading,
            onAction = localOnClick
        )
    }
}
