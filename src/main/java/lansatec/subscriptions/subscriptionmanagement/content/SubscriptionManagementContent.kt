/*
 * Builds the subscription management screen with Compose. It collects the view model's state flow
 * and draws the active subscription card, the payment block, two buttons that show only when the
 * state allows, and a loader that blocks input. Every user action is sent to the model as a store
 * effect and is not handled here. The modal bottom sheet is linked to the state both ways: a
 * non-null bottom sheet view state opens it, and whenever the sheet settles at Hidden a hide
 * effect is sent back to the model.
 */
package lansatec.subscriptions.subscriptionmanagement.content

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.collectAsState
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.launch

/**
 * Draws a tappable footnote in three colour spans with no ripple. When visible is false, nothing
 * is drawn, but the string resource is still read first.
 */
@Composable
fun CancelSubscriptionButton(
    visible: Boolean,
    onClick: () -> Unit
) {
    val fullText = stringResource(R.string.subscription_cancel_subscription_test2_full)
    if (visible) {
        Texts.FootnoteSemiBold(
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.mediumSpacing
                )
                .clickableWithoutIndication {
                    onClick()
                },
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(color = LocalAppColors.current.textSecondary)) {
                    // The text is split at fixed character indices. Characters 0 to 9 and 26
                    // onward use the secondary colour, and characters 10 to 25 (16 characters) use
                    // the primary accent. So every localized version of the string must have at
                    // least 26 characters.
                    append(fullText.substring(0..9))
                }
                withStyle(style = SpanStyle(color = LocalAppColors.current.mainPrimary)) {
                    append(fullText.substring(10..25))
                }
                withStyle(style = SpanStyle(color = LocalAppColors.current.textSecondary)) {
                    append(fullText.substring(26))
                }
            }
        )
    }
}

@Composable
fun FullScreenLoader(
    visible: Boolean
) {
    if (visible) {
        // The empty click handler on this full-size box takes in taps. While the loader shows,
        // nothing under it can be pressed.
        Box(
            modifier = Modifier
                .clickableWithoutIndication {  }
                .fillMaxSize()
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(LocalAppDimens.current.buttonLoaderSize)
                    .align(Alignment.Center),
                color = LocalAppColors.current.mainPrimary,
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth
            )
        }
    }
}

@Composable
fun OtherSubscriptionButton(
    visible: Boolean,
    onClick: () -> Unit
) {
    if (visible) {
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.mediumSpacing
                ),
            text = stringResource(R.string.subscription_more_subscriptions),
            onClick = onClick
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionManagementContent(
    model: SubscriptionManagementViewModel
) {
    val state by model.viewState.collectAsState()

    val scope = rememberCoroutineScope()
    // Rejecting HalfExpanded means the sheet only moves between Hidden and Expanded.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = {
        it != ModalBottomSheetValue.HalfExpanded
    })
    // Runs again each time the bottom sheet view state changes. A null value does nothing here,
    // because closing the sheet happens through hide() elsewhere, not through this effect.
    LaunchedEffect(state.bottomSheetViewState) {
        state.bottomSheetViewState?.let {
            bottomSheetState.show()
        }
    }
    // Keyed on the sheet's settled value, so it fires after a swipe, a scrim tap or a back press
    // closes the sheet. It also fires once on the first composition, because the sheet starts
    // Hidden, so the model gets a hide effect at startup too.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            model.effect(
                SubscriptionManagementStore.Effect.CancelSubscription.CancelSubscriptionBottomSheetHide
            )
        }
    }

    // BackPress
    LifecycleFixedBackHandler {
        // A back press first closes an open sheet and only navigates back when no sheet content is
        // present. hide() suspends, so it is launched in the remembered scope. When the sheet
        // reaches Hidden, the effect above tells the model.
        if (state.bottomSheetViewState != null) {
            scope.launch {
                bottomSheetState.hide()
            }
        } else {
            model.effect(SubscriptionManagementStore.Effect.Navigation.Back)
        }
    }

    Box {
        LentaAppBar(
            title = stringResource(R.string.subscription_management_title),
            backgroundColor = LocalAppColors.current.backgroundSecondary,
            navigationAction = NavigationAction.Back(onBackClick = {
                model.effect(SubscriptionManagementStore.Effect.Navigation.Back)
            })
        ) {
            Box(
                modifier = Modifier
                    .background(
                        color = LocalAppColors.current.backgroundSecondary,
                        shape = RectangleShape
                    )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    ActiveSubscription(
                        info = state.subscriptionCardInfo
                    )
                    PaymentTypeBlock(
                        model = model,
                        modifier = Modifier
                            .padding(top = LocalAppDimens.current.largeSpacing)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        paymentTypeInfo = state.paymentTypeInfo
                    )
                    // With fill set to true, this weighted spacer takes all the leftover height.
                    // That pushes the cancel and other-subscriptions buttons to the bottom of the
                    // column.
                    Spacer(
                        modifier = Modifier.weight(1f, true)
                    )
                    CancelSubscriptionButton(
                        visible = state.cancelSubscriptionVisible,
                        onClick = {
                            model.effect(SubscriptionManagementStore.Effect.CancelSubscription.CancelSubscriptionButtonClick)
                        }
                    )
                    OtherSubscriptionButton(
                        visible = state.otherSubscriptionVisible,
                        onClick = {
                            model.effect(SubscriptionManagementStore.Effect.Navigation.GoToOtherSubscriptions)
                        }
                    )
                }
                // Placed after the column in the same Box, so the loader is drawn over the content
                // it blocks.
                FullScreenLoader(state.showOverlayLoader)
            }
        }
        // Placed in the outer Box after the app bar, so the sheet is drawn above the whole screen,
        // app bar included. It shares bottomSheetState with the effects and back handler above.
        CancelSubscriptionBottomSheet(model, bottomSheetState)
    }
}
