/*
 * Renders the LentaPay feedback screen from the view model's state and sends user actions back as
 * LentaPayFeedbackEffect values. The stateful overload maps the model's state flow through
 * stateToViewStateMapper, collects the result and passes each effect to model.interactor. The
 * stateless overload draws the themed background, then a column of app bar, scrollable content and
 * send button. Every action goes through the single effect callback.
 */
package com.torletor.platform.lentapay.feedback.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackViewModel
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackViewState
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import kotlinx.coroutines.launch

@Composable
fun LentaPayFeedbackScreenContent(model: LentaPayFeedbackViewModel) {
    val scope = rememberCoroutineScope()
    // remember builds the mapped flow only once, so recomposition does not map again in scope;
    // collectAsState takes no initial value, so map here yields a StateFlow.
    val viewStateFlow = remember {
        model.stateFlow.map(scope, model.stateToViewStateMapper)
    }
    val state by viewStateFlow.collectAsState()

    // The stateless overload below needs only a state value and an effect callback, not the view
    // model.
    LentaPayFeedbackScreenContent(
        state = state,
        effect = { effect -> model.interactor.effect(effect) }
    )
}

@Composable
fun LentaPayFeedbackScreenContent(
    state: LentaPayFeedbackViewState,
    effect: (LentaPayFeedbackEffect) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // This scope is cancelled when the content leaves composition, along with any back
            // launch still pending.
            val coroutineScope = rememberCoroutineScope()
            FeedbackContent(
                state = state,
                effect = effect,
                // Back navigation is dispatched from a coroutine
                onBack = {
                    coroutineScope.launch {
                        effect(LentaPayFeedbackEffect.Navigation.Back)
                    }
                }
            )
        }
    }
}

@Composable
private fun FeedbackContent(
    state: LentaPayFeedbackViewState,
    effect: (LentaPayFeedbackEffect) -> Unit,
    onBack: () -> Unit,
) {
    Column {
        CustomTitleAppBar(
            title = {},
            navigationAction = NavigationAction.Back(onBack),
            navigationEnabled = !state.isContentBlocked,
        )
        // Column stacks these in order, so the send button sits below the scrollable content.
        ScrollableContent(state.scrollableContent, effect)
        SendFeedbackButton(state.sendFeedbackButton, effect)
    }
}

@Composable
fun SendFeedbackButton(
    button: LentaPayFeedbackViewState.SendFeedbackButton,
    effect: (LentaPayFeedbackEffect) -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The button has large horizontal and top padding and medium bottom padding. Each click
        // emits SendFeedback.Start, and the loading indicator follows button.isLoading.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(
                    top = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing
                )
                .testTag("SendFeedbackButton"),
            text = stringResource(R.string.lp_lentapay_send_feedback),
            isLoading = button.isLoading,
            onClick = { effect(LentaPayFeedbackEffect.SendFeedback.Start) }
        )
    }
}
