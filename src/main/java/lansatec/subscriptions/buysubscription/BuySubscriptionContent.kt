/*
 * Builds the subscription purchase screen in Compose from the view model's state flow, and turns
 * user actions into effects sent through model.effect instead of changing state directly. The root
 * composable collects the view state, keeps a modal bottom sheet in step with the
 * isAddMethodSheetShown flag in both directions, and sends the back gesture either to closing that
 * sheet or to navigating back. Below the app bar and the subscription summary, a card holds the
 * payment title, the bank account list and the action area, and each of these chooses what to show
 * from the same state. The overlay, dialogs, loader and add-method sheet are stacked over this
 * content in the outer Box.
 */
package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect.PaymentService
import lansatec.subscriptions.buysubscription.view.ChangeBankAccountDialog
import lansatec.subscriptions.buysubscription.view.NotificationsAllowDialog
import lansatec.subscriptions.buysubscription.view.PublicOffer
import lansatec.subscriptions.buysubscription.view.SubscriptionToBuyDelegate
import lansatec.subscriptions.buysubscription.view.SubtitledAppbar
import android.Manifest
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.content.NewPaymentMethodBottomSheet
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Texts

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BuySubscriptionContent(
    model: BuySubscriptionViewModel,
    areNotificationsEnabled: () -> Boolean,
) = with(LocalContext.current) {
    // Collecting as state recomposes this function on every new emission, so every value derived
    // below is recomputed from the latest state.
    val state by model.viewState.collectAsState()
    val paymentServiceViewState = state.paymentService
    // The sheet starts hidden and is never opened directly from a click; opening and closing go
    // through isAddMethodSheetShown and the two effects below.
    val modalSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // Keyed on the flag, so this restarts only when the flag flips: true opens the sheet, and
    // false hides it only if it is currently visible.
    LaunchedEffect(paymentServiceViewState.isAddMethodSheetShown) {
        if (paymentServiceViewState.isAddMethodSheetShown) {
            modalSheetState.show()
        } else if (modalSheetState.isVisible) {
            modalSheetState.hide()
        }
    }
    // Handles the opposite direction. When the user dismisses the sheet by gesture, currentValue
    // becomes Hidden while the flag is still true, so the flag is reset through an effect. Without
    // this the flag would stay true, and a later ShowAddMethodSheet would not change the key of
    // the effect above, so the sheet would not reopen.
    LaunchedEffect(modalSheetState.currentValue) {
        if (modalSheetState.currentValue == ModalBottomSheetValue.Hidden && paymentServiceViewState.isAddMethodSheetShown) {
            model.effect(PaymentService.HideAddMethodSheet)
        }
    }
    // Back closes the add-method sheet first when the state says it is open, and leaves the screen
    // only otherwise.
    LifecycleFixedBackHandler {
        if (paymentServiceViewState.isAddMethodSheetShown) {
            model.effect(PaymentService.HideAddMethodSheet)
        } else {
            model.effect(BuySubscriptionEffect.Navigation.Back)
        }
    }
    // Box children draw in declaration order, so everything declared after the Column is drawn
    // over it.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RectangleShape,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SubtitledAppbar {
                model.effect(BuySubscriptionEffect.Navigation.Back)
            }
            SubscriptionToBuyDelegate(
                subscription = state.subscription,
                description = state.previousSubscriptionEndsAt,
            )
            // weight(1f) gives the card all the height left after the app bar and summary. Only
            // the top corners are rounded, so the card sits flush with the bottom edge.
            Card(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(top = LocalAppDimens.current.largeSpacing),
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
                elevation = LocalAppDimens.current.elevationDefault,
            ) {
                // this@with is the Context taken from LocalContext; the nested composables receive
                // it as an explicit parameter.
                BuySubscriptionCardContent(
                    state = state,
                    model = model,
                    context = this@with,
                    areNotificationsEnabled = areNotificationsEnabled,
                )
            }
        }
        HandleOverlay(state.isLockScreenVisible)
        Dialogs(
            state = state,
            model = model,
            context = this@with,
        )
        // The loader is declared after the dialogs, so it draws above them while the offer loads.
        if (state.isOfferLoading) {
            LoadingIndicatorContent()
        }

        // The add-method sheet is only in the tree when the experiment flag is on. remember(model)
        // keeps one action object across recompositions until the model instance changes.
        if (state.expSubscriptionsPaymentService) {
            NewPaymentMethodBottomSheet(
                effect = remember(model) { BindingOrCoordinatesAction(model, 0) },
                state = modalSheetState,
                taldaVelEnabled = true,
                showTaldaVel = paymentServiceViewState.isAddTaldaVelButtonVisible,
                showSbp = paymentServiceViewState.isAddSbpButtonVisible,
                showBankCard = paymentServiceViewState.isAddCardButtonVisible,
                showPayWithoutBinding = false,
                taldaVelActive = false,
                title = stringResource(R.string.new_subscription_add_payment_method_bottom_sheet_title),
            )
        }
    }
}

@Composable
internal fun LoadingIndicatorContent() {
    // A full-size Box centers the spinner over the whole parent, here the root Box.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
}

@Composable
internal fun PaymentWayTitle(paymentSubscriptionsPaymentService: Boolean) {
    // The two padding calls add up: largeSpacing on both sides, plus 20dp above and 12dp below the
    // text.
    val textPadding = Modifier
        .padding(horizontal = LocalAppDimens.current.largeSpacing)
        .padding(top = 20.dp, bottom = 12.dp)
    Texts.FootnoteSemiBold(
        text = stringResource(
            if (paymentSubscriptionsPaymentService) {
                R.string.new_subscription_payment_method_title
            } else {
                R.string.payment_way
            }
        ),
        modifier = textPadding,
        color = LocalAppColors.current.textSecondary,
    )
}

@Composable
internal fun BuySubscriptionCardContent(
    state: BuySubscriptionViewState,
    model: BuySubscriptionViewModel,
    context: Context,
    areNotificationsEnabled: () -> Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and actions are hidden while content loads or a full-screen error shows. With the
        // experiment on and zero bindings, the title is hidden too, because the button then
        // switches to adding a method.
        val isContentLoading = state.isContentLoading
        val showActions = !state.isFullScreenErrorVisible && !isContentLoading
        val expSubscriptionsPaymentService = state.expSubscriptionsPaymentService
        if (showActions && (!expSubscriptionsPaymentService || state.paymentService.paymentServiceBindings.isNotEmpty())) {
            PaymentWayTitle(expSubscriptionsPaymentService)
        }
        // The account list is composed whatever the loading or error state, unlike the title and
        // the actions around it.
        BankAccountsContent(
            state = state,
            model = model,
            context = context,
        )
        if (showActions) {
            SuccessActions(
                state = state,
                model = model,
                areNotificationsEnabled = areNotificationsEnabled,
            )
        }
    }
}

@Composable
internal fun SuccessActions(
    state: BuySubscriptionViewState,
    model: BuySubscriptionViewModel,
    areNotificationsEnabled: () -> Boolean,
) {
    // True only when the experiment is on and there are no bindings. In that case the offer block
    // is skipped and the button label and click both switch to adding a payment method.
    val isAddBindingsMethodFlow = state.expSubscriptionsPaymentService &&
        state.paymentService.paymentServiceBindings.isEmpty()
    if (!isAddBindingsMethodFlow) {
        PublicOffer(
            state = state,
            onPolicyClick = { model.effect(BuySubscriptionEffect.LoadPublicOffer) },
            onAcceptedChange = { model.effect(BuySubscriptionEffect.PublicOfferCheck(it)) },
        )
    }
    Buttons.PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.largeSpacing),
        text = stringResource(
            if (isAddBindingsMethodFlow) {
                R.string.add_payment_method
            } else {
                R.string.go_to_payment_flow
            },
        ),
        isLoading = state.isPaymentInProgress,
        isActive = state.isBuyButtonEnabled,
        onClick = remember(state, model, areNotificationsEnabled) {
            {
                model.effect(
                    when {
                        // Order matters: the add-method flow wins. Otherwise
                        // areNotificationsEnabled is called at click time, so a permission change
                        // since the last composition is seen. When it returns false, the
                        // notifications alert is shown instead of buying.
                        isAddBindingsMethodFlow -> PaymentService.ShowAddMethodSheet
                        areNotificationsEnabled() -> BuySubscriptionEffect.BuySubscription
                        else -> BuySubscriptionEffect.Dialog.ShowNotificationsAlert
                    }
                )
            }
        },
    )
}

@Composable
internal fun HandleOverlay(visible: Boolean) {
    if (visible) {
        // remember with no keys keeps the same empty click handler across recompositions.
        Overlay(0f, false, onClick = remember { {} })
    }
}

@Composable
internal fun Dialogs(
    state: BuySubscriptionViewState,
    model: BuySubscriptionViewModel,
    context: Context,
) {
    // Confirm and dismiss send the same effect, differing only in the true or false argument.
    ChangeBankAccountDialog(
        isVisible = state.isShowChangeAccountAlert,
        onConfirm = remember(model) {
            { model.effect(BuySubscriptionEffect.Dialog.CloseChangeAccountDialog(true)) }
        },
        onDismiss = remember(model) {
            { model.effect(BuySubscriptionEffect.Dialog.CloseChangeAccountDialog(false)) }
        },
    )
    NotificationsAllowDialog(
        isVisible = state.isShowNotificationAlert,
        onDismiss = remember(model) {
            {
                // The alert is hidden first, then the purchase goes ahead, so dismissing the
                // notifications prompt does not stop the purchase.
                model.effect(BuySubscriptionEffect.Dialog.HideNotificationsAlert)
                model.effect(BuySubscriptionEffect.BuySubscription)
            }
        },
        onAllow = remember(context) { BackOrPermissionAction(context, 1) },
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ColumnScope.BankAccountsContent(
    state: BuySubscriptionViewState,
    model: BuySubscriptionViewModel,
    context: Context,
) {
    // Use LocalOverscrollConfiguration to disable overscroll
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // The ColumnScope receiver is what makes weight available here. The list takes the card's
        // leftover height, which keeps SuccessActions below it at the bottom of the card.
        LazyColumn(
            modifier = Modifier.weight(1f),
            content = BuySubscriptionListContent(model, state, context),
        )
    }
}
