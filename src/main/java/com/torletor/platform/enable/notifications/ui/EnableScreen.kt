/*
 * Renders the notifications education screen from EnableViewModel state and turns user and
 * lifecycle events into effects on the view model's inner model. EnableScreen collects uiState and
 * builds a handler that maps each EnableIntent to a PermissionEducationEffect or drops it. It then
 * passes that handler to EnableScreenContent, which raises LifecycleChanged from a lifecycle
 * observer and CloseClick or SettingsClick from its controls. The content is drawn only while
 * isEducationVisible is true, but the lifecycle observer is active either way.
 */
package com.torletor.platform.enable.notifications.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.icemobile.lenta.prod.R
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationEffect
import com.torletor.platform.enable.notifications.EnableViewModel
import com.torletor.platform.enable.notifications.intent.EnableIntent
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun EnableScreen(model: EnableViewModel) {
    // Reading value here subscribes this composable to uiState, so each new state emitted
    // recomposes the screen.
    val state = model.uiState.collectAsState().value

    // Keyed on model, remember keeps the same lambda across recompositions, so EnableScreenContent
    // gets a stable handler. A different model instance produces a new handler.
    val intentHandler: (EnableIntent) -> Unit = remember(model) {
        { intent: EnableIntent ->
            (
                when (intent) {
                    is EnableIntent.LifecycleChanged -> {
                        // Only RESUMED becomes an effect. Every other lifecycle state maps to
                        // null, which the trailing ?.let drops, so nothing reaches the model.
                        if (intent.state == LifecycleState.RESUMED) {
                            PermissionEducationEffect.LifecycleResumed
                        } else {
                            null
                        }
                    }

                    // Settings and close taps map one-to-one to their effects and are never
                    // dropped.
                    EnableIntent.SettingsClick -> {
                        PermissionEducationEffect.SettingsCtaPressed
                    }

                    EnableIntent.CloseClick -> {
                        PermissionEducationEffect.CloseIconPressed
                    }
                }
                )?.let { eff -> model.model.effect(eff) }
        }
    }

    // Only the visibility flag is handed down, so the content depends on no other field of the
    // state.
    EnableScreenContent(
        intentHandler = intentHandler,
        isEducationVisible = state.isEducationVisible
    )
}

@Composable
private fun EnableScreenContent(
    intentHandler: (EnableIntent) -> Unit,
    isEducationVisible: Boolean
) {
    UIKitTheme {
        // The observer sits outside the visibility check, so lifecycle changes still reach the
        // handler while the education content is hidden.
        LifecycleObserver { state ->
            intentHandler(EnableIntent.LifecycleChanged(state = state))
        }

        // When the flag is false, only the theme and the observer remain, and nothing visible is
        // drawn.
        if (isEducationVisible) {
            DefaultApplicationBackground {
                // The padding is largeSpacing on the top and sides and mediumSpacing on the
                // bottom. The column, close icon and button are stacked in this Box, and each is
                // placed by its own align.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = LocalAppDimens.current.largeSpacing,
                            bottom = LocalAppDimens.current.mediumSpacing
                        )
                        .padding(horizontal = LocalAppDimens.current.largeSpacing),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The column is centered in the box and stacks its children from the top.
                    // Children are left-aligned unless they set their own alignment, as the title
                    // and description do.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Texts.H1Bold(
                            text = stringResource(R.string.lp_enable_notifications_title),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                        )
                        Spacer(
                            modifier = Modifier
                                .height(LocalAppDimens.current.mediumSpacing)
                        )
                        Texts.BodyMedium(
                            text = stringResource(R.string.lp_enable_notifications_description),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Center,
                            color = LocalAppColors.current.textSecondary
                        )
                        // This gap is a fixed 32dp rather than a LocalAppDimens value, so it does
                        // not follow the theme's spacing.
                        Spacer(
                            modifier = Modifier
                                .height(32.dp)
                        )
                        // A null contentDescription marks the image as decorative for
                        // accessibility services.
                        Image(
                            painterResource(R.drawable.lp_enable_notifications_content),
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentSize()
                        )
                    }

                    // Declared after the column, so it is drawn above it at the top-start corner.
                    // A tap anywhere on the icon sends CloseClick, which the handler turns into
                    // CloseIconPressed.
                    Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .clickable(
                                onClick = { intentHandler(EnableIntent.CloseClick) }
                            ),
                        tint = LocalAppColors.current.mainPrimary
                    )

                    // Pinned to the bottom center of the padded box. A tap sends SettingsClick,
                    // which the handler turns into SettingsCtaPressed.
                    Buttons.PrimaryButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        text = stringResource(R.string.lp_enable_notifications_button),
                        onClick = {
                            intentHandler(EnableIntent.SettingsClick)
                        }
                    )
                }
            }
        }
    }
}
