/*
 * Renders the subscription approval sheet and turns user actions into effects. The view-model
 * overload collects the state flow and wraps the interactor's store as an effect callback, then
 * hands both to the stateless overload. That overload applies the theme, handles system back and
 * draws a surface with rounded top corners around the title, the description and the confirm and
 * decline buttons. Back, close, confirm and decline all leave the screen only as effects, with
 * confirm sending Start(true) and decline Start(false).
 */
package com.torletor.platform.lentapay.approvement.content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.approvement.LentaPayApprovementViewModel
import com.torletor.platform.lentapay.approvement.LentaPayApprovementViewState
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.TitleRow
import kotlinx.coroutines.launch

@Composable
fun LentaPayApprovementScreenContent(
    model: LentaPayApprovementViewModel,
) {
    // Each new value on the state flow recomposes the screen with it.
    val state by model.stateFlow.collectAsState()
    // With no keys this lambda is created once per composition, so the remember(onEffect) keys in
    // Content stay stable across recompositions.
    val onEffect = remember { { effect: LentaPayApprovementEffect -> model.interactor.store.effect(effect) } }

    LentaPayApprovementScreenContent(state, onEffect)
}

@Composable
fun LentaPayApprovementScreenContent(
    state: LentaPayApprovementViewState,
    onEffect: (LentaPayApprovementEffect) -> Unit,
) {
    UIKitTheme(false) {
        val scope = rememberCoroutineScope()
        // Only the top corners are rounded, so the bottom edge stays square.
        val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

        // The back effect runs in a coroutine tied to this composition, so it is cancelled if the
        // screen leaves composition first.
        BackHandler { scope.launch { onEffect.invoke(LentaPayApprovementEffect.Navigation.Back) } }

        // Clipping to the shape keeps the background colour inside the rounded corners.
        Surface(
            modifier = Modifier.clip(shape),
            color = LocalAppColors.current.backgroundPrimary,
        ) {
            Column {
                Content(state, onEffect)
            }
        }
    }
}

@Composable
fun Content(state: LentaPayApprovementViewState, onEffect: (LentaPayApprovementEffect) -> Unit) {
    Spacer(Modifier.height(24.dp))
    TitleRow(
        state.title,
        verticalAlignment = Alignment.Top,
        onClose = remember(onEffect) { { onEffect.invoke(LentaPayApprovementEffect.Navigation.Back) } },
    )
    NonClickArea(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.largeSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = state.description,
    )

    // The confirm button's enabled and loading looks come straight from acceptButton.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .testTag("ApprovementConfirmButton"),
        text = stringResource(R.string.lp_lentapay_subscription_approvement_confirm),
        isLoading = state.acceptButton.isLoading,
        isActive = state.acceptButton.isEnabled,
        onClick = remember(onEffect) { { onEffect(LentaPayApprovementEffect.Approvement.Start(true)) } },
    )

    // No enabled flag is passed here, so the enabled check happens at click time instead.
    Buttons.SecondaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing, bottom = LocalAppDimens.current.smallSpacing)
            .testTag("ApprovementSkipButton"),
        text = stringResource(R.string.lp_lentapay_subscription_approvement_decline),
        isLoading = state.declineButton.isLoading,
        onClick = remember(state, onEffect) {
            {
                if (state.declineButton.isEnabled) {
                    onEffect(LentaPayApprovementEffect.Approvement.Start(false))
                }
            }
        },
    )
}
