/*
 * Renders the screen shown once order collection has started, choosing between a full-screen
 * loader and a dialog-style alert based on StartCollectOrderViewState.isLoading. The alert's title
 * and description come from the state's message and description, with string resources used when
 * either is null. The single onAction callback is wired to the back handler, the dimmed backdrop
 * and the button, so all three ways out of the alert lead to the same action.
 */
package com.torletor.platform.cart.start.collect.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

private val TITLE_TOP_PADDING = 20.dp

private val CONTENT_HORIZONTAL_PADDING = 24.dp

private val TITLE_TO_DESCRIPTION_SPACING = 16.dp

private val DESCRIPTION_TO_BUTTON_SPACING = 44.dp

private val BUTTON_END_PADDING = 16.dp

private val BUTTON_BOTTOM_PADDING = 20.dp

/**
 * A fixed description text color, unlike the other colors here, which are read from
 * LocalAppColors.
 */
private val DESCRIPTION_COLOR = Color(0xFF414941)

private val BUTTON_HEIGHT = 40.dp

private val CARD_HORIZONTAL_MARGIN = 24.dp

@Composable
internal fun StartCollectOrderScreenContent(
    state: StartCollectOrderViewState,
    onAction: () -> Unit
) = UIKitTheme {
    // Loader and alert are mutually exclusive. While loading, onAction is not passed down, so
    // nothing on screen can trigger it until the state changes.
    if (state.isLoading) {
        CancelEditOrderLoader()
    } else {
        StartedToCollectOrderAlert(state, onAction)
    }
}

@Composable
private fun CancelEditOrderLoader() {
    // Registers an empty back action, so back presses handled here do nothing while the loader is
    // shown.
    LifecycleFixedBackHandler(onBack = {})

    // Fills the screen with an opaque background and an empty click handler. The loader therefore
    // covers the content underneath instead of letting it show through.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape)
            .clickableWithoutIndication { }
    ) {
        CircularProgressIndicator(
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
            modifier = Modifier.size(LocalAppDimens.current.buttonLoaderSize)
        )
    }
}

@Composable
private fun StartedToCollectOrderAlert(
    state: StartCollectOrderViewState,
    onClick: () -> Unit
) {
    // Back is routed to the same onClick as the button, so pressing back has the same effect as
    // confirming the alert.
    LifecycleFixedBackHandler(onBack = onClick)

    // Full-screen black backdrop at 0.6 alpha. A tap anywhere outside the card calls onClick.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.6f), shape = RectangleShape)
            .clickableWithoutIndication(onClick)
    ) {
        // The card's own empty click handler takes taps that land inside the card. Without it,
        // those taps would reach the backdrop and close the alert.
        Card(
            shape = LocalAppShapes.current.dialogShape,
            backgroundColor = LocalAppColors.current.backgroundPrimary,
            modifier = Modifier
                .padding(horizontal = CARD_HORIZONTAL_MARGIN)
                .clickableWithoutIndication { }
        ) {
            Column {
                // A null message falls back to the default title string. A non-null message, even
                // an empty one, is shown as is.
                Texts.H2Medium(
                    modifier = Modifier.padding(
                        top = TITLE_TOP_PADDING,
                        start = CONTENT_HORIZONTAL_PADDING,
                        end = CONTENT_HORIZONTAL_PADDING
                    ),
                    text = state.message
                        ?: stringResource(R.string.lp_cart_we_started_to_collect_your_order)
                )

                // The description uses the same null fallback as the title, but with a separate
                // prompt string.
                Texts.FootnoteMedium(
                    modifier = Modifier.padding(
                        top = TITLE_TO_DESCRIPTION_SPACING,
                        start = CONTENT_HORIZONTAL_PADDING,
                        end = CONTENT_HORIZONTAL_PADDING
                    ),
                    text = state.description
                        ?: stringResource(R.string.lp_cart_we_started_to_collect_your_order_prompt),
                    color = DESCRIPTION_COLOR
                )
                // Aligned to the column's end, so the button sits at the right edge with a fixed
                // 40dp height. Its padding adds to the column's height, separating the button from
                // the description above and from the card's bottom edge.
                TextButton(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(
                            top = DESCRIPTION_TO_BUTTON_SPACING,
                            end = BUTTON_END_PADDING,
                            bottom = BUTTON_BOTTOM_PADDING
                        )
                        .height(BUTTON_HEIGHT),
                    onClick = onClick
                ) {
                    Texts.BodyMedium(
                        text = stringResource(id = R.string.lp_cart_start_collect),
                        color = LocalAppColors.current.mainPrimary,
                    )
                }
            }
        }
    }
}
