/*
 * Renders a payment-types screen with a top bar, optional tabs, one of two tab bodies, and two
 * modal bottom sheets. The model's state flow is mapped through its view-state mapper and
 * collected as Compose state. User actions go back as LentaPayPaymentTypesEffect values, mostly to
 * model.interactor. The new-payment sheet is shown or hidden from a boolean in the delivery view
 * state. When the user hides the sheet, a close effect is sent back so that boolean and the sheet
 * stay in step. The helper composables below draw the top-bar action, the tabs, an optional error
 * screen and a divider.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.content.NewPaymentMethodBottomSheet
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.viewstate.FullScreenErrorViewState
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayPaymentTypesViewState
import com.torletor.platform.lentapay.payment.types.viewstate.TabsViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.launch

/**
 * Root composable of the screen, wrapped in the app theme. areNotificationsAllowed is passed on
 * untouched to the LentaPay tab.
 */
@Composable
fun LentaPayPaymentTypesScreenContent(
    model: LentaPayPaymentTypesViewModel,
    areNotificationsAllowed: () -> Boolean,
) {
    UIKitTheme {
        // Every lifecycle change is forwarded as an effect, so the interactor can react to the
        // screen resuming or pausing.
        LifecycleObserver { lifecycleState ->
            model.interactor.effect(LentaPayPaymentTypesEffect.LifecycleChanged(lifecycleState))
        }
        // System back and the app-bar back arrow send the same Navigation.Back effect.
        LifecycleFixedBackHandler {
            model.interactor.effect(LentaPayPaymentTypesEffect.Navigation.Back)
        }
        DefaultApplicationBackground {
            val scope = rememberCoroutineScope()
            // remember has no keys, so the mapped flow is built once and reused on recomposition.
            // A new flow on each pass would restart collection. The mapping runs in the
            // composition's coroutine scope.
            val state by remember {
                model.stateFlow.map(
                    scope = scope,
                    mapper = model.stateToViewStateMapper,
                )
            }.collectAsState()
            // A remembered lambda gives child composables one stable callback instead of a new one
            // on every recomposition.
            val handleEffect = remember<(LentaPayPaymentTypesEffect) -> Unit> {
                { effect -> model.interactor.effect(effect) }
            }
            // HalfExpanded is refused, so this sheet can only be fully open or hidden.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = { newValue ->
                    when (newValue) {
                        ModalBottomSheetValue.Hidden -> {
                            // Reports the hide back to state so newPaymentBottomSheetState becomes
                            // false. Without it the flag would stay true, the LaunchedEffect key
                            // would not change, and the next open request would not show the
                            // sheet.
                            handleEffect(DeliveryTabEffect.DeliveryEffect(PaymentEffect.OpenOrCloseBottomSheet(false)))
                            true
                        }

                        ModalBottomSheetValue.HalfExpanded -> false
                        ModalBottomSheetValue.Expanded -> true
                    }
                },
            )
            // The success sheet only refuses HalfExpanded and sends nothing on hide; its
            // visibility is driven by SuccessSubscriptionBottomSheet.
            val successSheetState =
                rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })
            val newPaymentBottomSheetState = state.deliveryTabViewState.newPaymentBottomSheetState
            // Runs again each time the flag flips. For example, false to true calls show() and
            // true to false calls hide(). The animation is launched in the screen scope rather
            // than the effect's own scope.
            LaunchedEffect(key1 = newPaymentBottomSheetState) {
                scope.launch {
                    if (state.deliveryTabViewState.newPaymentBottomSheetState) {
                        sheetState.show()
                    } else {
                        sheetState.hide()
                    }
                }
            }
            Box(modifier = Modifier.fillMaxSize()) {
                CustomTitleAppBar(
                    title = {
                        Texts.FootnoteSemiBold(text = stringResource(R.string.lp_lentapay_payment_types_title))
                    },
                    navigationAction = NavigationAction.Back(onBackClick = { handleEffect(LentaPayPaymentTypesEffect.Navigation.Back) }),
                    actions = {
                        DrawAction(
                            state = state,
                            onEffect = handleEffect,
                        )
                    },
                    showDivider = false,
                )
                // Box stacks its children, so this column is pushed down 56 dp to begin below the
                // app bar drawn over it.
                Column(modifier = Modifier.padding(top = 56.dp)) {
                    DrawTabs(
                        state = state.tabsViewState,
                        onTabSelect = { model.effect(LentaPayPaymentTypesEffect.SelectTab(it)) },
                    )
                    // The DELIVERY tab shows online payment methods; any other selected tab shows
                    // the LentaPay tab.
                    if (state.tabsViewState.selectedTab == PaymentTypeTab.DELIVERY) {
                        OnlinePaymentsTab(
                            state = state.deliveryTabViewState,
                            onEvent = { e -> handleEffect(DeliveryTabEffect.DeliveryEffect(e)) },
                        )
                    } else {
                        DrawLentaPayTab(
                            state.lentaPayTabViewState,
                            model,
                            areNotificationsAllowed,
                        )
                    }
                }
            }
            // Visibility is driven only by sheetState. Both taldaVelEnabled and showTaldaVel come
            // from isTaldaVelAvailable, and the option to pay without binding is always hidden
            // here.
            NewPaymentMethodBottomSheet(
                effect = { e -> handleEffect(DeliveryTabEffect.DeliveryEffect(e)) },
                state = sheetState,
                taldaVelEnabled = state.deliveryTabViewState.isTaldaVelAvailable,
                showTaldaVel = state.deliveryTabViewState.isTaldaVelAvailable,
                showSbp = state.deliveryTabViewState.isSbpEnabled,
                showPayWithoutBinding = false,
                taldaVelActive = state.deliveryTabViewState.isCanPayBySdkSber,
                showYandexPay = state.deliveryTabViewState.isYandexPayAvailable,
                yandexPayText = state.deliveryTabViewState.yandexPayTitle,
            )
            // Closing the success sheet sends the same close effect that the new-payment sheet
            // sends when hidden.
            SuccessSubscriptionBottomSheet(
                bottomSheetState = successSheetState,
                isShown = state.successSubscriptionDialogIsShow,
                scope = scope,
                onClose = { handleEffect(DeliveryTabEffect.DeliveryEffect(PaymentEffect.OpenOrCloseBottomSheet(false))) },
            )
        }
    }
}

/**
 * Draws the top-bar action for the selected tab. Every variant opens the subscription edit list.
 * On the delivery tab, the label appears only when the list is not empty, no full-screen error is
 * visible, and the edit button is flagged visible. "Ready" is shown in the edit-without-order
 * state and "change" otherwise. Each is greyed out and not clickable while its own loading flag is
 * set: isLoadingRemove for "ready", isLoading for "change". On the LentaPay tab, the label appears
 * only when there are subscriptions.
 */
@Composable
fun DrawAction(
    state: LentaPayPaymentTypesViewState,
    onEffect: (LentaPayPaymentTypesEffect) -> Unit,
) {
    val tabsViewState = state.tabsViewState
    val lentaPayPaymentsViewState = state.lentaPayTabViewState
    if (tabsViewState.selectedTab == PaymentTypeTab.DELIVERY) {
        val deliveryTabViewState = state.deliveryTabViewState
        val isEmptyStateVisible = deliveryTabViewState.isEmptyStateVisible
        val isLoadingRemove = deliveryTabViewState.isLoadingRemove
        val isLoading = deliveryTabViewState.isLoading
        if (!isEmptyStateVisible && !deliveryTabViewState.fullscreenErrorViewState.isVisible) {
            if (deliveryTabViewState.isVisibleEditPaymentMethodButton) {
                if (deliveryTabViewState.editStateWithoutOrder) {
                    Texts.Footnote1SemiBold(
                        text = stringResource(R.string.lp_cart_ready),
                        color = if (isLoadingRemove) {
                            LocalAppColors.current.mainDisable
                        } else {
                            LocalAppColors.current.mainPrimary
                        },
                        modifier = Modifier
                            .testTag("ReadyPaymentMethod")
                            .padding(end = LocalAppDimens.current.largeSpacing)
                            .clickable(enabled = !isLoadingRemove) {
                                onEffect.invoke(LentaPayPaymentTypesEffect.Navigation.SubscriptionEditList)
                            },
                    )
                } else {
                    Texts.Footnote1SemiBold(
                        text = stringResource(R.string.lp_cart_change),
                        color = if (isLoading) {
                            LocalAppColors.current.mainDisable
                        } else {
                            LocalAppColors.current.mainPrimary
                        },
                        modifier = Modifier
                            .testTag("EditPaymentMethod")
                            .padding(end = LocalAppDimens.current.largeSpacing)
                            .clickable(enabled = !isLoading) {
                                onEffect.invoke(LentaPayPaymentTypesEffect.Navigation.SubscriptionEditList)
                            },
                    )
                }
            }
        }
    } else {
        if (lentaPayPaymentsViewState.subscriptions.isNotEmpty()) {
            Texts.FootnoteSemiBold(
                text = stringResource(R.string.lp_lentapay_change),
                color = if (lentaPayPaymentsViewState.isProcessLoading) {
                    LocalAppColors.current.textSecondary
                } else {
                    LocalAppColors.current.mainPrimary
                },
                modifier = Modifier
                    .padding(end = LocalAppDimens.current.largeSpacing)
                    .clickableWithoutIndication {
                        // This click modifier has no enabled flag, so the handler checks both
                        // loading flags itself. The colour reflects only isProcessLoading, so the
                        // label can look active while an add-subscription request still blocks the
                        // tap.
                        if (!lentaPayPaymentsViewState.isProcessLoading &&
                            !lentaPayPaymentsViewState.isAddSubscriptionProcessLoading
                        ) {
                            onEffect.invoke(LentaPayPaymentTypesEffect.Navigation.SubscriptionEditList)
                        }
                    }
                    .testTag("EditSubscriptions"),
            )
        }
    }
}

/**
 * Draws nothing when isTabsShow is false. Otherwise it draws the tab row followed by a divider.
 */
@Composable
fun DrawTabs(
    state: TabsViewState,
    onTabSelect: (PaymentTypeTab) -> Unit,
) {
    if (state.isTabsShow) {
        Tabs(
            list = state.tabs,
            selectedIndex = state.selectedTab.tabIndex,
            onTabClick = { index ->
                onTabSelect(PaymentTypeTab.entries.firstOrNull { it.tabIndex == index } ?: error("Can't find type with index $index"))
            },
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = LocalAppDimens.current.mediumSpacing, bottom = LocalAppDimens.current.largeSpacing),
        ) { tab, index ->
            Texts.FootnoteSemiBold(
                text = tab.text.orEmpty(),
                color = if (index == state.selectedTab.tabIndex) {
                    LocalAppColors.current.mainPrimary
                } else {
                    LocalAppColors.current.textSecondary
                },
            )
        }
        DrawDivider()
    }
}

/**
 * Shows the shared error screen with a retry button, or nothing when state is null. onRetry is
 * called as is, with no check of isLoading.
 */
@Composable
fun DrawError(state: FullScreenErrorViewState?, onRetry: () -> Unit) {
    state?.let {
        Box(modifier = Modifier) {
            ErrorScreen(
                title = state.errorTitle,
                subtitle = state.errorSubtitle,
                buttonText = stringResource(R.string.lp_core_error_android_error_error_btn_text),
                isLoading = state.isLoading,
                onAction = onRetry,
            )
        }
    }
}

/**
 * Full-width 1 dp horizontal line in the secondary background colour, drawn under the tabs.
 */
@Composable
fun DrawDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .height(1.dp)
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RectangleShape,
            ),
    )
}
