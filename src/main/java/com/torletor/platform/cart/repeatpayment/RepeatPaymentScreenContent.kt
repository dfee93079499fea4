/*
 * Renders the repeat-payment screen in Compose from a PaymentViewState collected from the view
 * model, and sends every user action back through one PaymentEffect callback instead of changing
 * state locally. RepeatPaymentScreenContent picks one of three layouts from state flags, checked
 * in order. The default layout stacks DrawContent over DrawBottomContent, then draws DrawLoading
 * and DrawFullScreenError later in the same Box so they sit on top. The add-method bottom sheet is
 * driven both ways: a state flag shows or hides it, and a user dismissal is reported back as an
 * effect so the flag stays in step. DrawPaymentMethods builds the list and hands each item to
 * PaymentMethod or PendingPaymentMethod.
 */
package com.torletor.platform.cart.repeatpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.analytics.CancelEditingPopupAnswer
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentMethodAction
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.platform.cart.android.payment.content.DrawDialog
import com.torletor.platform.cart.android.payment.content.DrawPlaceholder
import com.torletor.platform.cart.android.payment.content.NewPaymentMethodBottomSheet
import com.torletor.platform.cart.common.content.ConfirmChangePaymentTypeAlert
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Overlay

/**
 * Draws the fixed-height bottom bar holding one primary button. When the empty state is visible,
 * the button opens the add-method sheet and is always active, because there is nothing to apply.
 * Otherwise it sends Apply and is active only while applyButtonEnabled is true and no removal is
 * loading. For example, applyButtonEnabled true with isLoadingRemove true gives an inactive
 * button.
 */
@Composable
fun DrawBottomContent(
    state: PaymentViewState,
    function: (PaymentEffect) -> Unit
) {
    val dimens = LocalAppDimens.current
    // Only the top corners are rounded. The same shape is passed to shadow, so the elevation
    // follows the curve instead of a plain rectangle.
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
    )
    Box(
        modifier = Modifier
            .shadow(dimens.tabbarElevation, shape)
            .testTag("Box")
            .height(dimens.stickyBottomBarHeight)
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary),
        contentAlignment = Alignment.Center
    ) {
        when (state.isEmptyStateVisible) {
            true -> Buttons.PrimaryButton(
                modifier = Modifier
                    .testTag("Button")
                    .padding(horizontal = dimens.largeSpacing),
                text = stringResource(id = R.string.lp_core_cart_android_new_payment_method),
                isActive = true,
                onClick = { function.invoke(PaymentEffect.OpenOrCloseBottomSheet(true)) }
            )

            else -> Buttons.PrimaryButton(
                modifier = Modifier
                    .testTag("Button")
                    .padding(horizontal = dimens.largeSpacing),
                text = stringResource(id = R.string.lp_cart_ready),
                isActive = state.applyButtonEnabled && !state.isLoadingRemove,
                onClick = { function.invoke(PaymentEffect.SaveMethod.Apply) }
            )
        }
    }
}

/**
 * Shows either the placeholder or the method list. weight(1f) makes this Box take the Column's
 * leftover height, which leaves room for the fixed-height bottom bar composed after it.
 */
@Composable
fun ColumnScope.DrawContent(
    state: PaymentViewState,
    function: (PaymentEffect) -> Unit
) {
    Box(
        modifier = Modifier
            .weight(1f),
        contentAlignment = Alignment.TopStart
    ) {
        if (state.isEmptyStateVisible)
            DrawPlaceholder()
        else
            DrawPaymentMethods(
                state = state, function = function,
            )
    }
}

/**
 * Composes nothing unless the error view state is visible. Its retry button restarts payment-type
 * loading, and the button shows a loading state while isLoading is true.
 */
@Composable
fun DrawFullScreenError(
    state: PaymentViewState,
    function: (PaymentEffect) -> Unit
) {
    with(state) {
        val fullscreenErrorViewState = fullscreenErrorViewState
        if (fullscreenErrorViewState.isVisible) {
            ErrorScreen(
                modifier = Modifier
                    .background(LocalAppColors.current.backgroundPrimary)
                    .testTag("FullScreenError"),
                title = fullscreenErrorViewState.title,
                subtitle = fullscreenErrorViewState.subtitle,
                buttonText = stringResource(id = R.string.lp_cart_update),
                isLoading = isLoading,
                onAction = { function.invoke(PaymentEffect.LoadPaymentType.Start()) }
            )
        }
    }
}

/**
 * Draws the centred spinner only when isLoading is true and isLoadingWithoutOrder is false. The
 * without-order loading case therefore never reaches this indicator.
 */
@Composable
fun BoxScope.DrawLoading(
    state: PaymentViewState,
) {
    if (!state.isLoadingWithoutOrder) {
        if (state.isLoading) {
            val dimens = LocalAppDimens.current
            CircularProgressIndicator(
                modifier = Modifier
                    .size(dimens.buttonLoaderSize)
                    .align(Alignment.Center)
                    .testTag("CircularProgressIndicator"),
                color = LocalAppColors.current.mainPrimary,
                strokeWidth = dimens.loaderStrokeWidth,
            )
            if (state.isLoading) {
                // A fully transparent Overlay is composed after the spinner in the same BoxScope,
                // so it lies above the screen content for as long as loading is shown.
                Overlay(alpha = 0f, enabled = false, onClick = {})
            }
        }
    }
}

/**
 * Builds a lazy list of saved method rows followed by an add-new cell, spaced by mediumSpacing.
 * Pending items get a locked row with a fixed subtitle. Every other item gets a row whose trailing
 * control depends on its action.
 */
@Composable
fun DrawPaymentMethods(
    state: PaymentViewState,
    function: (PaymentEffect) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("LazyColumn"),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
    ) {
        // An empty bindings list adds no rows. The list then holds only the add cell, or nothing
        // at all when editStateWithoutOrder is true.
        if (state.bindingsPaymentMethods.isNotEmpty()) {
            items(state.bindingsPaymentMethods) { item ->
                if (item.isPending) {
                    PendingPaymentMethod(item, state)
                } else {
                    PaymentMethod(
                        item = item,
                        state = state,
                        function = function,
                        modifier = Modifier.testTag("PaymentMethod"),
                    )
                }
            }
        }
        // The add cell is left out when editing without an order. Otherwise its icon and the whole
        // cell open the add-method sheet, and both are disabled while isLoading is true, so a tap
        // during loading sends nothing.
        if (!state.editStateWithoutOrder) {
            // Shared by the trailing icon and the whole cell
            val onClick = { function.invoke(PaymentEffect.OpenOrCloseBottomSheet(true)) }
            item {
                Cells.Cell(
                    parameters = CellBodyParameters(
                        bodyStart = CellBodyStart.Empty,
                        bodyCenter = CellBodyCenter.Title(title = stringResource(id = R.string.lp_core_cart_android_new_payment_method)),
                        bodyEnd = CellBodyEnd.Icon(
                            painter = painterResource(id = R.drawable.lp_core_uikit_ic_plus_24),
                            onClick = onClick,
                        ),
                        enabled = !state.isLoading
                    ),
                    modifier = Modifier.testTag("Cell"),
                    onClick = onClick,
                    enabledOverride = !state.isLoading,
                )
            }
        }
    }
}

/**
 * Builds one method row: the item's icon, its title with an optional subtitle, and a trailing
 * control chosen by item.action. For a Default action, the radio button sends Select with the
 * item's payment type, the isSelected value from before the tap, and true. Every control in the
 * row is disabled while isLoading is true.
 */
@Composable
fun PaymentMethod(
    item: PaymentViewState.PaymentMethodItem,
    state: PaymentViewState,
    function: (PaymentEffect) -> Unit,
    modifier: Modifier,
) {
    // Read into a local val so the null check below can smart-cast it to non-null when it is
    // passed as the subtitle.
    val subtitle = item.subtitle
    Cells.Cell(
        modifier = modifier.testTag("Item"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = item.iconId),
            ),
            bodyCenter = if (subtitle != null) {
                // A non-null subtitle switches the row to the two-line title-and-subtitle body. A
                // null subtitle falls back to a title-only body.
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = item.title,
                    subtitle = subtitle
                )
            } else {
                CellBodyCenter.Title(
                    title = item.title
                )
            },
            bodyEnd = when (val action = item.action) {
                is PaymentMethodAction.Default -> CellBodyEnd.RadioButton(
                    onSelect = {
                        function.invoke(
                            PaymentEffect.Select(
                                item.paymentType,
                                action.isSelected, true
                            )
                        )
                    },
                    selected = action.isSelected,
                    enabled = !state.isLoading
                )

                // An Add row's chevron sends a different add effect for each payment type. Card,
                // TaldaVel, YandexPay and Sbp each map to their own effect. Any other type makes
                // the tap do nothing.
                PaymentMethodAction.Add -> CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                    onClick = {
                        when (item.paymentType) {
                            is PaymentType.New.Card -> function.invoke(PaymentEffect.NewPayment.Add.Card)
                            is PaymentType.New.TaldaVel -> {
                                // TaldaVel has two add flows. The SDK flow is used when the state
                                // allows paying through the Sber SDK, and the plain TaldaVel flow
                                // is used otherwise.
                                if (state.isCanPayBySdkSber) {
                                    function.invoke(PaymentEffect.NewPayment.Add.SPaySDK)
                                } else {
                                    function.invoke(PaymentEffect.NewPayment.Add.TaldaVel)
                                }
                            }

                            is PaymentType.New.YandexPay -> function.invoke(PaymentEffect.NewPayment.Add.YandexPay)
                            is PaymentType.New.Sbp -> function.invoke(PaymentEffect.NewPayment.Add.Sbp)

                            else -> Unit
                        }
                    }
                )

                // Locked rows show only a lock with no click handler, so their trailing control
                // sends no effect.
                PaymentMethodAction.Locked -> CellBodyEnd.Lock
            },
            enabled = !state.isLoading,
        ),
    )
}

/**
 * Pending rows always show the fixed pending string as subtitle, whatever item.subtitle holds, and
 * always end in a lock. This composable takes no effect callback, so a pending row cannot send any
 * action.
 */
@Composable
fun PendingPaymentMethod(
    item: PaymentViewState.PaymentMethodItem,
    state: PaymentViewState
) {
    Cells.Cell(
        modifier = Modifier.testTag("Cell"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = item.iconId),
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = item.title,
                subtitle = stringResource(id = R.string.lp_core_cart_android_sbp_pending)
            ),
            bodyEnd = CellBodyEnd.Lock,
            enabled = !state.isLoading,
        ),
    )
}

/**
 * Entry composable for the screen. Checkout or payment editing shows PaymentMethodsScreenContent,
 * plus the cancel dialog when it is requested. Without-order mode, unless it is a repeat payment,
 * shows ScreenContentWithoutOrder, which receives the view model itself. Every other case gets the
 * default layout. The checks run in that order, so isFromCheckout wins even when isWithoutOrder is
 * also true.
 */
@Composable
internal fun RepeatPaymentScreenContent(
    viewModel: RepeatPaymentViewModel,
    onEffect: (PaymentEffect) -> Unit,
) {
    // Lifecycle changes are forwarded as effects, so the effect handler can react to screen
    // visibility.
    LifecycleObserver { onEffect(PaymentEffect.LifecycleChanged(it)) }
    val viewState by viewModel.viewStateFlow.collectAsState()
    // When the sheet is about to become Hidden, for example by a user swipe, this reports the
    // close, so newPaymentBottomSheetState returns to false. It always returns true, so the change
    // is never blocked. Without it the flag would stay true, and a later open request would not
    // change the LaunchedEffect key, so the sheet would not reopen.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) onEffect(PaymentEffect.OpenOrCloseBottomSheet(false))
            true
        },
    )
    // Keyed on the sheet flag: each time the flag flips, the previous run is cancelled and the
    // sheet animates to match. show and hide are suspend calls, which is why they run inside this
    // coroutine.
    LaunchedEffect(viewState.newPaymentBottomSheetState) {
        if (viewState.newPaymentBottomSheetState) sheetState.show() else sheetState.hide()
    }
    // Remembered above the layout branches, but only the checkout and edit layout receives it.
    val scrollState = rememberScrollState()
    UIKitTheme(false) {
        DefaultApplicationBackground {
            if (viewState.isFromCheckout || viewState.isEditPayments) {
                PaymentMethodsScreenContent(
                    state = viewState,
                    sheetState = sheetState,
                    scrollState = scrollState,
                    onEffect = onEffect,
                )
                if (viewState.isShowCancelPaymentDialog) {
                    // Sends the cancel-editing analytics effect with the order type and id, both
                    // null when orderInfo is null, and then dismisses the dialog. Confirm
                    // additionally navigates back, so the effects arrive in the order analytics,
                    // dismiss, back.
                    val cancelEditing = { answer: CancelEditingPopupAnswer ->
                        onEffect(
                            PaymentEffect.Analytics.CancelEditingPaymentMethodPopup(
                                orderType = viewState.orderInfo?.orderType,
                                orderId = viewState.orderInfo?.orderId,
                                answer = answer,
                            )
                        )
                        onEffect(PaymentEffect.Dialog.Dismiss)
                    }
                    ConfirmChangePaymentTypeAlert(
                        onDismiss = { cancelEditing(CancelEditingPopupAnswer.NOT_CANCEL) },
                        onConfirm = {
                            cancelEditing(CancelEditingPopupAnswer.CANCEL_SUCCESS)
                            onEffect(PaymentEffect.Navigation.Back)
                        },
                    )
                }
            } else if (viewState.isWithoutOrder && !viewState.isRepeatPayment) {
                ScreenContentWithoutOrder(
                    model = viewModel,
                    state = viewState,
                    layoutState = sheetState,
                )
            } else {
                // The Box children overlap. Loading and the full-screen error are composed after
                // the Column, so they cover the list and the bottom bar when shown.
                Box {
                    Column {
                        DrawContent(
                            state = viewState, function = onEffect
                        )
                        DrawBottomContent(
                            state = viewState, function = onEffect
                        )
                    }
                    DrawLoading(state = viewState)
                    DrawFullScreenError(
                        state = viewState, function = onEffect
                    )
                }
                // The sheet is always composed in this layout, and sheetState alone controls
                // whether it is visible. TaldaVel's enabled and shown flags both come from
                // isTaldaVelAvailable, while its active flag comes from isCanPayBySdkSber.
                NewPaymentMethodBottomSheet(
                    effect = onEffect,
                    state = sheetState,
                    taldaVelEnabled = viewState.isTaldaVelAvailable,
                    showTaldaVel = viewState.isTaldaVelAvailable,
                    showSbp = viewState.isSbpEnabled,
                    showPayWithoutBinding = viewState.isPayWithoutBindingAvailable,
                    taldaVelActive = viewState.isCanPayBySdkSber,
                    showYandexPay = viewState.isYandexPayAvailable,
                    yandexPayText = viewState.yandexPayTitle,
                )
                // The dialog's open action requests the add-method sheet, and its cancel action
                // only dismisses the dialog.
                DrawDialog(
                    isVisible = viewState.dialogViewState.isShow,
                    description = viewState.dialogViewState.text,
                    onOpen = { onEffect(PaymentEffect.OpenOrCloseBottomSheet(true)) },
                    onCancel = { onEffect(PaymentEffect.Dialog.Dismiss) },
                )
            }
        }
    }
}
