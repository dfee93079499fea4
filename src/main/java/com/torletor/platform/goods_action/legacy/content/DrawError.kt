/*
 * Shows the full-screen error only while the state is visible, passing its title, subtitle, button
 * text and loading flag to ErrorScreen and sending a Retry effect to the view model when its
 * action fires.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.runtime.Composable
import com.lansatec.core.error.android.error.ErrorScreen
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

@Composable
fun DrawError(state: ActionDetailViewState.FullScreenErrorViewState,
              model: ActionDetailViewModel) {
    // When the state is not visible nothing is emitted, so callers can include this composable
    // unconditionally.
    if (state.isVisible) {
        ErrorScreen(
            title = state.title,
            subtitle = state.subTitle,
            buttonText = state.actionTitle,
            isLoading = state.isLoading,
            onAction = { model.effect(ActionDetailEffect.Retry) },
        )
    }
}
