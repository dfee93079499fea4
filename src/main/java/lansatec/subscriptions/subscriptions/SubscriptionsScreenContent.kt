/*
 * Renders the subscriptions screen from a SubscriptionsViewState and turns user actions, lifecycle
 * changes and sheet dismissals into SubscriptionsStore.Effect values sent through one onEffect
 * callback. The overload that takes the model collects the model's state flow and forwards effects
 * to its interactor. The overload that takes state builds the pull-to-refresh state and two
 * bottom-sheet states, then lays out the app bar, a body chosen by screenViewState, and both
 * sheets. The purchase sheet opens when purchaseSubscription becomes non-null and reports back
 * once it is hidden, and FixedBackHandler reads the same state to decide whether Back closes a
 * sheet or leaves the screen.
 */
package lansatec.subscriptions.subscriptions

import lansatec.subscriptions.dialogs.DetailedConditionsDialogBottomSheet
import lansatec.subscriptions.dialogs.PurchaseDialogBottomSheet
import lansatec.subscriptions.subscriptions.delegates.listing.EmptyState
import lansatec.subscriptions.subscriptions.delegates.listing.ErrorState
import lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions.OnlineSubscriptionsLoadingState
import lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions.WithActiveOnlineSubscriptionSuccessContent
import lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions.WithoutActiveOnlineSubscriptionSuccessContent
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.subscriptions.viewstate.SubscriptionsViewState

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.extensions.clickableWithoutIndication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the top bar; its back action sends Navigation.Back, and the settings action is present
 * only while isActiveSubscriptionCancelable is true.
 */
@Composable
fun AppBar(
    state: SubscriptionsViewState,
    onEffect: (SubscriptionsStore.Effect) -> Unit
) {
    LentaAppBar(
        title = stringResource(id = R.string.subscriptions_title),
        navigationAction = NavigationAction.Back(onBackClick = { onEffect(SubscriptionsStore.Effect.Navigation.Back) }),
        actions = {
            if (state.isActiveSubscriptionCancelable) {
                // The id is read from activeSubscription when the icon is clicked, so
                // ManageSubscription gets null if there is no active subscription at that moment.
                SettingIcon {
                    onEffect(
                        SubscriptionsStore.Effect.Navigation.ManageSubscription(
                            id = state.activeSubscription?.id
                        )
                    )
                }
            }
        },
    )
}

/**
 * Decides what a system Back press does, and the first matching case wins: if the conditions sheet
 * is flagged as shown, that sheet is hidden; otherwise, if a purchase is pending, the purchase
 * sheet is hidden; otherwise Navigation.Back is sent. Hiding is a suspend call, so it runs in the
 * scope passed in.
 */
@Suppress("FunctionNaming")
@Composable
fun FixedBackHandler(
    state: SubscriptionsViewState,
    conditionsBottomSheetState: ModalBottomSheetState,
    purchaseBottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onEffect: (SubscriptionsStore.Effect) -> Unit
) {
    LifecycleFixedBackHandler {
        when {
            //отслеживание нажатия кнопки 'Назад' с закрытием боттомшита
            state.detailedConditionsBottomSheetIsShow -> {
                scope.launch { conditionsBottomSheetState.hide() }
            }
            //отслеживание нажатия кнопки 'Назад' с закрытием боттомшита
            state.purchaseSubscription != null -> {
                // Only the sheet is animated away here; the store learns of it through the
                // HidePurchaseBottomSheet effect, which the sheet-state listener sends once the
                // sheet reaches Hidden.
                scope.launch { purchaseBottomSheetState.hide() }
            }
            else ->
                onEffect(SubscriptionsStore.Effect.Navigation.Back)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalMaterialApi
@Composable
fun SubscriptionsScreenContent(
    model: SubscriptionsViewModel
) {
    // collectAsState recomposes this function on each value the model's stateFlow emits.
    val state: SubscriptionsViewState by model.stateFlow.collectAsState()

    // Delegates to the overload below and routes every effect to the model's interactor, so the
    // layout code holds no reference to the model.
    SubscriptionsScreenContent(
        state = state,
        onEffect = { model.dependencies.interactor.effect(it) }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalMaterialApi
@Composable
fun SubscriptionsScreenContent(
    state: SubscriptionsViewState,
    onEffect: (SubscriptionsStore.Effect) -> Unit
) {
    // The scope is bound to this composition and runs the suspend hide() calls from Back handling
    // and from the purchase click.
    val scope = rememberCoroutineScope()

    // Each lifecycle state reported by LifecycleObserver is forwarded as LifecycleChanged.
    LifecycleObserver { observerState -> onEffect(SubscriptionsStore.Effect.LifecycleChanged(observerState)) }

    // The spinner follows isSwipeRefreshing from state, while a pull only emits SwipeRefresh, so
    // the spinner stops only when the state sets isSwipeRefreshing back to false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isSwipeRefreshing,
        onRefresh = { onEffect(SubscriptionsStore.Effect.Subscriptions.SwipeRefresh) }
    )
    // Because confirmValueChange always returns true, neither sheet can refuse being dragged or
    // tapped closed.
    val conditionsBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true }
    )
    val purchaseBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true }
    )

    //слушатель открытия боттомшита
    LaunchedEffect(key1 = state.purchaseSubscription) {
        // This effect restarts only when purchaseSubscription changes, so a value that stays the
        // same after the sheet was hidden does not reopen it, and a change to null does nothing
        // here.
        if (state.purchaseSubscription != null) {
            purchaseBottomSheetState.show()
        }
    }

    //слушатель состояния боттомшита
    LaunchedEffect(key1 = purchaseBottomSheetState.currentValue) {
        // Both sheets start Hidden, so this also fires once on first composition and sends
        // HidePurchaseBottomSheet before any sheet has been opened.
        if (purchaseBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onEffect(SubscriptionsStore.Effect.HidePurchaseBottomSheet)
        }
    }

    FixedBackHandler(
        state = state,
        conditionsBottomSheetState = conditionsBottomSheetState,
        purchaseBottomSheetState = purchaseBottomSheetState,
        scope = scope,
        onEffect = onEffect
    )

    UIKitTheme(false) {
        DefaultApplicationBackground {
            Box(contentAlignment = Alignment.TopStart) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    AppBar(state = state, onEffect = onEffect)

                    // The flag only gates the pull gesture; the indicator below is still drawn, so
                    // a refresh that is already running stays visible even while pulling is
                    // disabled.
                    val isPullRefreshEnabled =
                        when {
                            // Polling turns pull-to-refresh off whatever the screen state is.
                            // Otherwise only EMPTY_WITH_SWIPE_TO_REFRESH and SUCCESS_WITH_SWIPE_TO_REFRESH
                            // allow it, and the other states do not.
                            state.isPollingActive -> false
                            state.screenViewState == SubscriptionsViewState.ScreenViewState.EMPTY_WITH_SWIPE_TO_REFRESH -> true
                            state.screenViewState == SubscriptionsViewState.ScreenViewState.SUCCESS_WITH_SWIPE_TO_REFRESH -> true
                            else -> false
                        }

                    Box(
                        modifier = Modifier.pullRefresh(
                            state = pullRefreshState,
                            enabled = isPullRefreshEnabled
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Exactly one body is drawn for each screenViewState, and DUMMY draws
                        // nothing, which leaves only the indicator.
                        when (state.screenViewState) {
                            SubscriptionsViewState.ScreenViewState.ERROR -> {
                                // Retrying from the error screen sends GetAllSubscriptions with
                                // true and false, not the SwipeRefresh effect that the pull
                                // gesture sends.
                                ErrorState(
                                    state = state.fullScreenError,
                                    onRefresh = { onEffect(SubscriptionsStore.Effect.Subscriptions.GetAllSubscriptions(true, false)) }
                                )
                            }
                            SubscriptionsViewState.ScreenViewState.LOADING -> {
                                OnlineSubscriptionsLoadingState()
                            }
                            // Both empty states share one view and differ only in whether
                            // pull-to-refresh is enabled above.
                            SubscriptionsViewState.ScreenViewState.EMPTY,
                            SubscriptionsViewState.ScreenViewState.EMPTY_WITH_SWIPE_TO_REFRESH -> {
                                EmptyState()
                            }
                            // Three states share the success body, which then splits on whether an
                            // active subscription exists.
                            SubscriptionsViewState.ScreenViewState.NO_ACTIVE_SUBSCRIPTION_SUCCESS,
                            SubscriptionsViewState.ScreenViewState.SUCCESS,
                            SubscriptionsViewState.ScreenViewState.SUCCESS_WITH_SWIPE_TO_REFRESH -> {
                                OnlineSubscriptionsSuccessContent(state = state, contentEffect = onEffect)
                            }
                            SubscriptionsViewState.ScreenViewState.DUMMY -> Unit
                        }

                        // It is placed after the body inside the same Box, so it is drawn on top
                        // of the content at the top centre.
                        PullRefreshIndicator(
                            refreshing = state.isSwipeRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            backgroundColor = Color.Transparent,
                            contentColor = LocalAppColors.current.mainPrimary
                        )
                    }
                }

                // Both sheets come after the Column in the outer Box, which draws later children
                // on top. When Purchase is clicked, the hide is launched and GoToResubscribe is
                // sent at once, without waiting for the hide animation to finish.
                PurchaseDialogBottomSheet(
                    bottomSheetState = purchaseBottomSheetState,
                    purchaseDialogViewState = state.purchaseSubscription,
                    onPurchaseClick = {
                        scope.launch { purchaseBottomSheetState.hide() }
                        onEffect(SubscriptionsStore.Effect.Navigation.GoToResubscribe)
                    }
                )

                // Unlike the purchase sheet, this one is driven by the
                // detailedConditionsBottomSheetIsShow flag passed in, and closing it sends
                // DetailedConditionsBottomSheet.Hide; its text is null when subscriptionInfo is
                // null.
                DetailedConditionsDialogBottomSheet(
                    bottomSheetState = conditionsBottomSheetState,
                    bottomSheetIsShow = state.detailedConditionsBottomSheetIsShow,
                    detailedMetadata = state.subscriptionInfo?.text,
                    onLinkClick = { uri -> onEffect(SubscriptionsStore.Effect.Navigation.WebScreen(uri)) },
                    onClose = { onEffect(SubscriptionsStore.Effect.DetailedConditionsBottomSheet.Hide) }
                )
            }
        }
    }
}

/**
 * Picks the layout only by whether activeSubscription is present, whichever of the three success
 * states led here.
 */
@Composable
fun OnlineSubscriptionsSuccessContent(
    state: SubscriptionsViewState,
    contentEffect: (SubscriptionsStore.Effect) -> Unit
) {
    if (state.activeSubscription != null) {
        WithActiveOnlineSubscriptionSuccessContent(state, contentEffect)
    } else {
        WithoutActiveOnlineSubscriptionSuccessContent(state, contentEffect)
    }
}

/**
 * The settings action icon has no content description, and its click is attached through
 * clickableWithoutIndication.
 */
@Composable
fun SettingIcon(
    onClick: () -> Unit
) {
    Icon(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_settings_blue_24),
        contentDescription = null,
        modifier = Modifier
            .size(LocalAppDimens.current.iconsMediumSize)
            .clickableWithoutIndication { onClick() },
        tint = LocalAppColors.current.mainPrimary
    )
    // Adds 16dp of space after the icon inside the app bar's actions.
    Spacer(Modifier.width(16.dp))
}
