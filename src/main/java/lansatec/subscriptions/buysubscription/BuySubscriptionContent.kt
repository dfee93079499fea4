package lansatec.subscriptions.buysubscription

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
    hideFromRecents: () -> Boolean,
) = with(LocalContext.current) {
    val state by model.viewState.collectAsState()
    val paymentServiceViewState = state.paymentServiceViewState
    val modalSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // Keyed on the flag, so this only reruns when the flag flips. When it turns false, the sheet
    // is hidden only if it is still visible, so a sheet the user already swiped away is left
    // alone.
    LaunchedEffect(paymentServiceViewState.isAddPaymentMethodSheetShown) {
        if (paymentServiceViewState.isAddPaymentMethodSheetShown) {
            modalSheetState.show()
        } else if (modalSheetState.isVisible) {
            modalSheetState.hide()
        }
    }
    // If the user swipes the sheet closed, the view state still says it is shown. This reports the
    // hide to the model so the flag goes back to false. Without it the flag would stay true, the
    // effect above would never rerun, and the sheet could not be opened again.
    LaunchedEffect(modalSheetState.currentValue) {
        if (modalSheetState.currentValue == ModalBottomSheetValue.Hidden && paymentServiceViewState.isAddPaymentMethodSheetShown) {
            model.effect(PaymentService.HideAddMethodSheet)
        }
    }
    // Back closes the add-method sheet first. The screen is left only when no sheet is up.
    LifecycleFixedBackHandler {
        if (paymentServiceViewState.isAddPaymentMethodSheetShown) {
            model.effect(PaymentService.HideAddMethodSheet)
        } else {
            model.onAppbarBack()
        }
    }
    // Box children are drawn in order, so the overlay, dialogs, loader and sheet declared after
    // the Column sit on top of it.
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
                model.onAppbarBack()
            }
            SubscriptionToBuyDelegate(
                subscription = state.subscription,
                changingDescription = state.descriptionForChangeSubscription,
            )
            // The weight makes the card take the height left below the appbar and subscription
            // header.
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
                BuySubscriptionCardContent(
                    state = state,
                    model = model,
                    context = this@with,
                    hideFromRecents = hideFromRecents,
                )
            }
        }
        HandleOverlay(state.isLockScreenInteraction)
        Dialogs(
            state = state,
            model = model,
            context = this@with,
        )
        // Drawn over the content rather than in place of it, so the layout underneath stays
        // composed while the offer loads.
        if (state.isOfferLoading) {
            LoadingIndicatorContent()
        }

        // The sheet is only composed when the experiment flag is on. Without it, the sheet state
        // above is never shown.
        if (state.expSubscriptionsPaymentService) {
            NewPaymentMethodBottomSheet(
                onDismiss = {
                    model.onPaymentSheetDismiss()
                },
                state = modalSheetState,
                true,
                isTaldaVelAvailable = paymentServiceViewState.isTaldaVelAvailable,
                isSbpEnabled = paymentServiceViewState.isSbpEnabled,
                isCardAvailable = paymentServiceViewState.isCardAvailable,
                false,
                false,
                title = stringResource(R.string.new_subscription_add_payment_method_bottom_sheet_title),
            )
        }
    }
}

@Composable
internal fun LoadingIndicatorContent() {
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
    hideFromRecents: () -> Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val error = state.error
        val isErrorLoading = state.isErrorLoading
        val isContentLoading = state.isContentLoading
        // Actions need no error text and neither loading flag set. The check before SuccessActions
        // below repeats the same condition.
        val showActions = error.isEmpty() && !isContentLoading && !isErrorLoading
        val expSubscriptionsPaymentService = state.expSubscriptionsPaymentService
        // With the experiment on, the title is shown only when there is at least one binding to
        // pick. With no bindings it is the add-method flow, which has no list to title.
        if (showActions && (!expSubscriptionsPaymentService || state.paymentServiceViewState.bindings.isNotEmpty())) {
            PaymentWayTitle(expSubscriptionsPaymentService)
        }
        BankAccountsContent(
            state = state,
            model = model,
            context = context,
        )
        if (
            state.error.isEmpty() &&
            !isContentLoading &&
            !isErrorLoading
        ) {
            SuccessActions(
                state = state,
                model = model,
                hideFromRecents = hideFromRecents,
            )
        }
    }
}

@Composable
internal fun SuccessActions(
    state: BuySubscriptionViewState,
    model: BuySubscriptionViewModel,
    hideFromRecents: () -> Boolean,
) {
    // Example: experiment on with an empty bindings list gives true. The public offer is then
    // hidden and the button reads as adding a payment method.
    val isAddBindingsMethodFlow = state.expSubscriptionsPaymentService &&
        state.paymentServiceViewState.bindings.isEmpty()
    if (!isAddBindingsMethodFlow) {
        PublicOffer(
            state = state,
            onPublicOfferLinkClick = model::onPublicOfferClick,
            onChecked = model::onPublicOfferChange,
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
        isEnabled = state.isPayButtonEnabled,
        onClick = remember(state, model, hideFromRecents) {
            {
                model.onPayClick(
                    isAddBindingsSpFlow = isAddBindingsMethodFlow,
                    hideFromRecents = hideFromRecents(),
                )
            }
        },
    )
}

@Composable
internal fun HandleOverlay(visible: Boolean) {
    if (visible) {
        // The lambda is remembered so the overlay gets the same no-op click handler on every
        // recomposition.
        Overlay(0f, false, onClick = remember { {} })
    }
}

@Composable
internal fun Dialogs(
    state: BuySubscriptionViewState,
    model: BuySubscriptionViewModel,
    context: Context,
) {
    // Both dialogs are always composed. Visibility comes only from the isShow flags.
    val isShowChangeAccountAlert = state.isShowChangeAccountAlert
    ChangeBankAccountDialog(
        isShow = isShowChangeAccountAlert,
        onClickPushOnboarding = remember(model) { { model.onClickPushOnboarding() } },
        onChoiceBankAccount = remember(model) { { model.effect(Navigation.NavigateToBanksChoice) } },
    )
    val isShowNotificationAlert = state.isShowNotificationAlert
    NotificationsAllowDialog(
        isShow = isShowNotificationAlert,
        onContinueWithoutNotifications = remember(model) {
            {
                // The buy attempt is made right after the choice to skip notifications, so
                // declining does not stop the purchase.
                model.onContinueWithoutNotifications()
                model.tryToBuySubscription()
            }
        },
        onAllow = remember(model, context) {
            {
                // The buy attempt runs only inside the granted callback. Until then, neither the
                // settings exit nor the purchase happens.
                Manifest.permission.POST_NOTIFICATIONS.onGranted(
                    context = context,
                ) {
                    model.effect(PushOnboardingEffect.ExitFromSettingsIfEnabled)
                    model.tryToBuySubscription()
                }
            }
        },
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
        // Properties such as balancesViewState and bankAccountsText come from
        // bankAccountsViewState through this run receiver.
        state.bankAccountsViewState.run {
            val bindingState = state.adaptContentForBindingFlow()

            // When balances are not loaded, symmetric padding is used. Otherwise there is no end
            // padding and the top and bottom use the large spacing.
            val spacing = if (balancesViewState is BalancesViewState.NotLoaded) {
                Modifier.padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.smallSpacing,
                )
            } else {
                Modifier.padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.largeSpacing,
                )
            }
            // With no bank accounts text, nothing in this block is drawn.
            bankAccountsText?.let {
                BankAccountsListDelegate(
                    elementsState = state.bankAccountsViewState,
                    textToDisplay = bankAccountsText.element,
                    linksList = bankAccountsText.link.hub?.links?.tryToExtractLegalLinks().orEmpty(),
                    balancesViewState = bindingState.balancesState,
                    modifier = spacing,
                    onBindBankAccount = model::onBindBankAccount,
                    onCheckInternetConnection = remember(bindingState, model) {
                        {
                            model.effect(
                                Navigation.NavigateToNoConnection(
                                    authorizationViewState = bindingState,
                                )
                            )
                        }
                    },
                    onCheckBankServices = remember(bindingState, model) {
                        {
                            model.effect(
                                Navigation.NavigateToServicesAvailability(
                                    authorizationViewState = bindingState,
                                )
                            )
                        }
                    },
                    onCheckBindings = remember(bindingState, model) {
                        {
                            model.effect(
                                Navigation.NavigateToBindingPeekScreen(
                                    authorizationViewState = bindingState,
                                )
                            )
                        }
                    },
                    onCheckBankAccountInfo = remember(bindingState, model) {
                        {
                            model.effect(
                                Navigation.NavigateToBankAccountInfo(
                                    authorizationViewState = bindingState,
                                )
                            )
                        }
                    },
                    onUnhideAccounts = remember(bindingState, model) {
                        {
                            model.effect(
                                Navigation.NavigateToNoConnection(
                                    authorizationViewState = bindingState,
                                )
                            )
                        }
                    },
                    onGoToAccountDetails = model::onGoToAccountDetails,
                    onLegalLinkClick = model::onLegalLinkClick,
                    isCustomAppTheme = remember(context) {
                        context.isCustomAppTheme
                    },
                )
            }
        }
    }
}
