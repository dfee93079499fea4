package com.torletor.platform.orderhistory.content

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
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.HideOrderDialog
import com.torletor.platform.cart.android.common.content.button.ReceiptBottomSheet
import com.torletor.platform.cart.android.common.content.editoder.StartOrderEditingAlert
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent
import com.torletor.platform.cms.constructor.places.rememberCmsPlacesDefaultVerticalPadding
import com.torletor.platform.orderhistory.OrdersHistoryViewModel
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.bottomsheet.receipt.CommentToPickerBottomSheet
import com.torletor.platform.orderhistory.common.content.bottom.button.AcceptedBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.BuildBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.CancelledBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.CreateContentByOfflinePurchases
import com.torletor.platform.orderhistory.common.content.bottom.button.CreateContentByOrderStateCode
import com.torletor.platform.orderhistory.common.content.bottom.button.CreateContentByOrderStatusCode
import com.torletor.platform.orderhistory.common.content.bottom.button.DelayBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.DeliveredBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.DeliveringBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.EditOrderBottomSheet
import com.torletor.platform.orderhistory.common.content.bottom.button.GetByQrCodeClientData
import com.torletor.platform.orderhistory.common.content.bottom.button.GetOrderByQrCodeBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.NoProductBottomSheet
import com.torletor.platform.orderhistory.common.content.bottom.button.OfflinePurchasesBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.OrderManagementData
import com.torletor.platform.orderhistory.common.content.bottom.button.OrderOptionsBottomSheet
import com.torletor.platform.orderhistory.common.content.bottom.button.OrderUpdatingBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.PaymentFailureBottomSheetData
import com.torletor.platform.orderhistory.common.content.bottom.button.WaitingForClientData
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderhistory.items.OrderItems
import com.torletor.platform.orderhistory.items.OrdersHistoryPlaceholder
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Overlay

@Composable
internal fun OrdersHistoryScreen(model: OrdersHistoryViewModel, callbacks: EditOrderBottomSheetCallbacks) {
    // remember has no keys, so these references stay bound to the model seen in the first
    // composition. They also keep the same identity across recompositions.
    val onEffect: (OrdersHistoryEffect) -> Unit = remember { model::onEffect }
    val onRetry: () -> Unit = remember { model::onRetry }
    // Starts as null and restarts collection whenever stateFlow or the mapper instance changes.
    // Each emitted state is mapped inside this coroutine before it becomes the value.
    val viewState by produceState<OrdersHistoryViewState?>(
        null,
        model.stateFlow,
        model.stateToViewStateMapper,
    ) {
        model.stateFlow.collect { orderHistoryState ->
            value = model.stateToViewStateMapper.map(orderHistoryState)
        }
    }
    // Returns from the composable until the first state is mapped, so nothing is drawn while
    // viewState is null.
    OrdersHistoryScreenContent(
        onEffect,
        callbacks,
        viewState ?: return,
        onRetry,
    )
}

/**
 * Only the overlays are composed here, inside a full-size Box that gives them BoxScope.
 */
@Composable
internal fun OrdersHistoryScreenContent(
    onEffect: (OrdersHistoryEffect) -> Unit,
    callbacks: EditOrderBottomSheetCallbacks,
    state: OrdersHistoryViewState,
    onRetry: () -> Unit,
) {
    UIKitTheme(false) {
        Box(modifier = Modifier.fillMaxSize()) {
            OrdersHistoryOverlays(
                state = state,
                onEffect = onEffect,
                callbacks = callbacks
            )
        }
    }
}

/**
 * Every sheet and dialog for the screen is declared here. Each reads its own slice of the view
 * state and reports user actions only through onEffect or callbacks.
 */
@Composable
internal fun BoxScope.OrdersHistoryOverlays(
    state: OrdersHistoryViewState,
    onEffect: (OrdersHistoryEffect) -> Unit,
    callbacks: EditOrderBottomSheetCallbacks
) {
    val bottomSheetViewState = state.optionsBottomSheetViewState
    val editOrderDialogViewState = state.editOrderDialogViewState
    OrderOptionsBottomSheet(
        isVisible = bottomSheetViewState.isShow,
        title = when {
            state.supportBottomSheetViewState.show -> stringResource(R.string.lp_cart_support)
            bottomSheetViewState.isOfflinePurchases -> stringResource(R.string.lp_cart_purchase_management)
            else -> stringResource(R.string.lp_cart_orders_management)
        },
        content = { OrderOptionsBottomSheetContent(this, state, onEffect) },
        onEffect = onEffect
    )
    ReceiptBottomSheet(
        isVisible = state.receiptsBottomSheetViewState.isShow,
        content = { ReceiptsBottomSheetContent(state.receiptsBottomSheetViewState, onEffect) },
        onCallSupport = { onEffect(OrdersHistoryEffect.CallSupport) },
        onHideBottomSheet = {}
    )
    EditOrderBottomSheet(
        viewState = state.editOrderBottomSheetViewState,
        callbacks = callbacks,
        hideBottomSheet = {
            onEffect(OrdersHistoryEffect.HideEditOrderBottomSheet)
        }
    )
    NoProductBottomSheet(
        bottomSheetVisibilityState = state.noProductBottomSheetViewState.bottomSheetVisibilityState,
        noProductActionsViewState = state.noProductBottomSheetViewState.noProductActionsViewState,
        startScanMode = { onEffect(OrdersHistoryEffect.Retry) },
        startSearchMode = { onEffect(OrdersHistoryEffect.Retry) },
        makeNote = { product, note -> onEffect(OrdersHistoryEffect.MakeNote(product, note)) }
    )
    CommentToPickerBottomSheet(
        viewState = state.commentToPickerBottomSheetViewState,
        closeBottomSheet = { onEffect(OrdersHistoryEffect.Retry) },
        updatePickerComment = { onEffect(OrdersHistoryEffect.Retry) },
        onCommentToPickerSelect = { onEffect(OrdersHistoryEffect.Retry) }
    )
    // The alert is in the composition only while isShow is true. It disappears when state changes,
    // not directly through the callbacks here.
    if (editOrderDialogViewState.isShow) {
        val suggestionText = stringResource(R.string.lp_cart_start_order_editing_prompt)
        StartOrderEditingAlert(
            headerText = stringResource(R.string.lp_cart_start_order_editing_question),
            suggestionText = if (editOrderDialogViewState.isDescriptionVisible) suggestionText else null,
            accept = stringResource(R.string.lp_core_cart_android_yes),
            cancel = stringResource(R.string.lp_core_cart_android_no),
            onAccept = { onEffect(OrdersHistoryEffect.StartOrderEditingAccepted) },
            onCancel = { onEffect(OrdersHistoryEffect.StartOrderEditingRejected) },
        )
    }
    val hideOrderDialogViewState = state.hideOrderDialogViewState
    if (hideOrderDialogViewState.isShow) {
        HideOrderDialog(
            headerText = stringResource(R.string.lp_cart_orders_management_hide_order_alert_title),
            accept = stringResource(R.string.lp_core_cart_android_yes),
            cancel = stringResource(R.string.lp_core_cart_android_no),
            onAccept = { onEffect(OrdersHistoryEffect.HideOrderDialogAccepted) },
            onCancel = { onEffect(OrdersHistoryEffect.HideOrderDialogRejected(state.hideOrderDialogViewState)) },
        )
    }
    // Composed after the sheets and dialogs, so as later children of the Box the overlay and
    // spinner draw above anything those place in the Box.
    if (state.isScreenBlocked) {
        ShowOverlay()
    }
    if (state.isLoadingOverContentShown) {
        Loading()
    }
    GetOrderByQrCodeBottomSheetData(
        qrCodeViewState = state.qrCodeBottomSheetViewState,
        onEffect = onEffect
    )
}

/**
 * Draws nothing when needShowCceBar is false.
 */
@Composable
internal fun OrdersHistoryBottomContent(needShowCceBar: Boolean, onEffect: (OrdersHistoryEffect) -> Unit) {
    if (needShowCceBar) {
        // Only the top corners are rounded, by 20 dp each, so the bar's bottom edge stays
        // straight.
        val shape = RoundedCornerShape(
            topStart = CornerSize(20.dp),
            topEnd = CornerSize(20.dp),
            bottomEnd = ZeroCornerSize,
            bottomStart = ZeroCornerSize,
        )

        // Modifier order matters: shadow with a positive elevation also clips what follows to the
        // shape. That gives the background rounded top corners while its bottom edge stays square.
        Box(
            modifier = Modifier
                .shadow(
                    elevation = LocalAppDimens.current.tabbarElevation,
                    shape = shape
                )
                .height(LocalAppDimens.current.stickyBottomBarHeight)
                .fillMaxWidth()
                .background(LocalAppColors.current.backgroundPrimary),
            contentAlignment = Alignment.Center
        ) {
            Buttons.PrimaryButton(
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                text = stringResource(R.string.lp_cart_navigate_to_goods_catalog),
                isLoading = false,
                onClick = { onEffect(OrdersHistoryEffect.Retry) },
                isEnabled = true
            )
        }
    }
}

@Composable
internal fun Error(
    e: OrdersHistoryViewState.ContentType.Error,
    onEffect: (OrdersHistoryEffect) -> Unit
) {
    // isLoading comes from the error state, so the button can show progress while a retry is
    // running. Every press sends Retry.
    ErrorScreen(
        title = e.title,
        subTitle = e.subTitle,
        buttonText = stringResource(R.string.lp_cart_update),
        isLoading = e.isLoading,
        onButtonClick = { onEffect(OrdersHistoryEffect.Retry) }
    )
}

/**
 * Centered in the enclosing Box at the button loader size. It needs BoxScope for align.
 */
@Composable
internal fun BoxScope.Loading() {
    CircularProgressIndicator(
        modifier = Modifier
            .size(LocalAppDimens.current.buttonLoaderSize)
            .align(Alignment.Center),
        color = LocalAppColors.current.mainPrimary,
        strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
    )
}

@Composable
internal fun ShowOverlay() { Overlay(0f, false) {} }

@Composable
internal fun OrderHistoryCmsPlaceSlot(
    history: CmsPlace.OrderHistory,
    modifier: Modifier = Modifier,
    hasUnifiedOrdersScreenScope: Boolean,
    withDefaultVerticalPadding: Boolean = false,
) {
    CmsPlaceSlotContent(
        modifier = modifier,
        place = history,
        screenContext = remember(history, hasUnifiedOrdersScreenScope) {
            CmsScreenContext(
                type = CmsScreenType.ORDER_HISTORY,
                screenId = if (hasUnifiedOrdersScreenScope) {
                    history.placeId
                } else {
                    (history.page as CmsPlacePage.OrderHistory).screenKey
                }
            )
        },
        contentPaddings = if (withDefaultVerticalPadding) {
            val defaultVerticalPadding = rememberCmsPlacesDefaultVerticalPadding()
            ({ defaultVerticalPadding(it) })
        } else {
            null
        }
    )
}

@Composable
internal fun OrderHistoryItems(
    items: OrdersHistoryViewState.ContentType.Items,
    onEffect: (OrdersHistoryEffect) -> Unit,
    hasSupportOrderHistoryPlace: Boolean,
    hasOrderFeedbackScreen: Boolean,
    content: @Composable () -> Unit,
) {
    OrderItems(
        items = items,
        callbacks = createItemCallbacks(onEffect),
        cartType = items.cartType,
        hasSupportOrderHistoryPlace = hasSupportOrderHistoryPlace,
        hasOrderFeedbackScreen = hasOrderFeedbackScreen,
        onClick = { onEffect(OrdersHistoryEffect.Retry) },
        onAction = { onEffect(OrdersHistoryEffect.Retry) },
        onCancel = { onEffect(OrdersHistoryEffect.Retry) },
        content = content,
    )
}

@Composable
internal fun Placeholder(isOfflinePurchase: Boolean) {
    // The offline variant passes isOfflinePurchase explicitly. The regular one relies on the
    // parameter's default.
    if (isOfflinePurchase) {
        OrdersHistoryPlaceholder(
            title = stringResource(R.string.lp_cart_orders_history_empty_offline_purchase_title),
            subtitle = stringResource(R.string.lp_cart_orders_history_empty_offline_purchase_subtitle),
            isOfflinePurchase = true
        )
    } else {
        OrdersHistoryPlaceholder(
            title = stringResource(R.string.lp_cart_orders_history_empty_title),
            subtitle = stringResource(R.string.lp_cart_orders_history_empty_subtitle)
        )
    }
}

@Composable
internal fun OrderOptionsBottomSheetContent(
    scope: ColumnScope,
    state: OrdersHistoryViewState,
    onEffect: (OrdersHistoryEffect) -> Unit
) {
    state.supportBottomSheetViewState.let { bottomSheetViewState ->
        val viewState = bottomSheetViewState.supportViewState
        state.optionsBottomSheetViewState.let { optionsBottomSheetViewState ->
            val orderId = optionsBottomSheetViewState.orderId
            when {
                // While support methods are shown, they replace the whole options content,
                // matching the title chosen in OrdersHistoryOverlays.
                bottomSheetViewState.show -> {
                    SupportMethodsBottomSheetContent(
                        scope = scope,
                        state = viewState,
                        getScreenRouter = { onEffect(OrdersHistoryEffect.Retry) },
                        getSupportMethodRouter = { onEffect(OrdersHistoryEffect.Retry) }
                    )
                }
                else -> {
                    val onSupportClick = { onEffect(OrdersHistoryEffect.SupportClick) }
                    val onOrderDetailsClick = { onEffect(OrdersHistoryEffect.OrderDetailsClick) }
                    val onEditOrderClick = { onEffect(OrdersHistoryEffect.EditOrderClick) }
                    val onOrderUpdatingClick = { onEffect(OrdersHistoryEffect.OrderUpdatingClick) }
                    val onReceiptsClick = { onEffect(OrdersHistoryEffect.ReceiptsClick) }
                    val onRateOrderClick = { onEffect(OrdersHistoryEffect.RateOrderClick) }
                    val onChangePaymentClick = { onEffect(OrdersHistoryEffect.ChangePaymentClick) }
                    // Reads orderId from the captured options state at click time and sends it
                    // with the effect. None of the other option clicks carry an argument.
                    val onRepeatOrderClick = {
                        onEffect(OrdersHistoryEffect.RepeatOrderClick(optionsBottomSheetViewState.orderId))
                    }
                    val onHideOrderClick = { onEffect(OrdersHistoryEffect.HideOrderClick) }
                    val onCopyOrderNumberClick = { onEffect(OrdersHistoryEffect.CopyOrderNumberClick) }
                    val onCloseClick = { onEffect(OrdersHistoryEffect.CloseOrderOptions) }
                    val onShowQrCodeClick = { onEffect(OrdersHistoryEffect.ShowQrCodeClick) }
                    val onFindPickupLocationClick = { onEffect(OrdersHistoryEffect.FindPickupLocationClick) }
                    // True only when editing is supported, the item list is the current content,
                    // and an item with this orderId has isOrderEditable exactly true. A missing
                    // item or a null flag gives false.
                    val canBeEdited = if (state.supportsOrderEditing) {
                        state.contentType.let { contentType ->
                            when (contentType) {
                                is OrdersHistoryViewState.ContentType.Items -> {
                                    contentType.currentItems.find { it.id == orderId }?.isOrderEditable == true
                                }
                                else -> false
                            }
                        }
                    } else {
                        false
                    }
                    val onRatePurchaseClick = { onEffect(OrdersHistoryEffect.RatePurchaseClick) }
                    // Data for every order status is built on each composition. The CreateContent
                    // calls below decide which of it is actually shown.
                    val manageData = OrderManagementData(
                        accepted = with(optionsBottomSheetViewState) {
                            AcceptedBottomSheetData(
                                canBeEdited,
                                isFindPickupLocationButtonVisible,
                                AcceptedBottomSheetData.Listeners(
                                    onOrderDetailsClick,
                                    onSupportClick,
                                    onEditOrderClick,
                                    onCloseClick,
                                    onCopyOrderNumberClick,
                                    onFindPickupLocationClick
                                )
                            )
                        },
                        building = with(optionsBottomSheetViewState) {
                            BuildBottomSheetData(
                                isOrderHasReceipts,
                                isFindPickupLocationButtonVisible,
                                BuildBottomSheetData.Listeners(
                                    onOrderDetailsClick,
                                    onSupportClick,
                                    onReceiptsClick,
                                    onCloseClick,
                                    onCopyOrderNumberClick,
                                    onFindPickupLocationClick
                                )
                            )
                        },
                        delivering = with(optionsBottomSheetViewState) {
                            DeliveringBottomSheetData(
                                DeliveringBottomSheetData.Listeners(
                                    onSupportClick,
                                    onReceiptsClick,
                                    onCloseClick,
                                    onCopyOrderNumberClick,
                                    onOrderDetailsClick
                                ),
                                isOrderHasReceipts
                            )
                        },
                        delivered = with(optionsBottomSheetViewState) {
                            DeliveredBottomSheetData(
                                orderId,
                                isOrderHasReceipts,
                                isReadyToRating = if (state.isOrderRateNew)
                                    readyForRate
                                else
                                    hasFeedback == false,
                                listeners = DeliveredBottomSheetData.Listeners(
                                    onSupportClick,
                                    onReceiptsClick,
                                    onRepeatOrderClick,
                                    onCloseClick,
                                    onRateOrderClick,
                                    onCopyOrderNumberClick
                                ),
                                isOrderIsPickup = isOrderIsPickup,
                                orderDate = deliveryDate,
                                orderType = deliveryType,
                            )
                        },
                        paused = with(optionsBottomSheetViewState) {
                            DelayBottomSheetData(
                                isOrderHasReceipts,
                                isFindPickupLocationButtonVisible,
                                DelayBottomSheetData.Listeners(
                                    onSupportClick,
                                    onCopyOrderNumberClick,
                                    onCloseClick,
                                    onReceiptsClick,
                                    onFindPickupLocationClick
                                )
                            )
                        },
                        payError = with(optionsBottomSheetViewState) {
                            PaymentFailureBottomSheetData(
                                isOrderHasReceipts,
                                isLoadingPaymentType,
                                PaymentFailureBottomSheetData.Listeners(
                                    onOrderDetailsClick,
                                    onSupportClick,
                                    onReceiptsClick,
                                    onCopyOrderNumberClick,
                                    onCloseClick,
                                    onChangePaymentClick
                                )
                            )
                        },
                        cancelled = with(optionsBottomSheetViewState) {
                            CancelledBottomSheetData(
                                orderId,
                                isOrderHasReceipts,
                                isRepeatingInProgress,
                                isHideOrderInProgress,
                                CancelledBottomSheetData.Listeners(
                                    onSupportClick,
                                    onReceiptsClick,
                                    onRepeatOrderClick,
                                    onCopyOrderNumberClick,
                                    onCloseClick,
                                    onHideOrderClick
                                )
                            )
                        },
                        updating = with(optionsBottomSheetViewState) {
                            OrderUpdatingBottomSheetData(
                                OrderUpdatingBottomSheetData.Listeners(
                                    onSupportClick,
                                    onOrderUpdatingClick,
                                    onCloseClick,
                                    onCopyOrderNumberClick
                                )
                            )
                        },
                        waitingForClient = with(optionsBottomSheetViewState) {
                            WaitingForClientData(
                                isFindPickupLocationButtonVisible = this.isFindPickupLocationButtonVisible,
                                listeners = WaitingForClientData.Listeners(
                                    onSupportClick,
                                    onOrderDetailsClick,
                                    onReceiptsClick,
                                    {},
                                    onCloseClick,
                                    onCopyOrderNumberClick,
                                    { onFindPickupLocationClick() }
                                )
                            )
                        },
                        offlineOrder = with(optionsBottomSheetViewState) {
                            OfflinePurchasesBottomSheetData(
                                id = orderId,
                                listeners = OfflinePurchasesBottomSheetData.Listeners(
                                    onOrderDetailsClick,
                                    onSupportClick,
                                    onRatePurchaseClick,
                                    onCloseClick,
                                    onCopyOrderNumberClick
                                ),
                                isReadyToRating = if (state.isPurchaseRateNew)
                                    readyForRate == true
                                else
                                    false
                            )
                        },
                        getByQrCode = with(optionsBottomSheetViewState) {
                            GetByQrCodeClientData(
                                isFindPickupLocationButtonVisible = this.isFindPickupLocationButtonVisible,
                                listeners = GetByQrCodeClientData.Listeners(
                                    onSupportClick,
                                    onOrderDetailsClick,
                                    onReceiptsClick,
                                    onCloseClick,
                                    onCopyOrderNumberClick,
                                    { onShowQrCodeClick() },
                                    { onFindPickupLocationClick() }
                                )
                            )
                        }
                    )
                    // The let block returns Unit, which is never null, so the status-code branch
                    // runs only when stateCode itself is null. A present stateCode always wins
                    // over statusCode.
                    optionsBottomSheetViewState.stateCode?.let { stateCode ->
                        CreateContentByOrderStateCode(
                            statusCode = stateCode,
                            orderManagementData = manageData,
                            state = viewState,
                            expQrCodeSrc = state.expQrCode,
                            id = orderId
                        )
                    } ?: CreateContentByOrderStatusCode(
                        statusCode = optionsBottomSheetViewState.statusCode,
                        orderManagementData = manageData,
                        state = viewState,
                        orderId = orderId
                    )
                    // This is not an else branch. For offline purchases this content is composed
                    // in addition to whatever the code-based branch above produced.
                    if (optionsBottomSheetViewState.isOfflinePurchases) {
                        CreateContentByOfflinePurchases(
                            orderManagementData = manageData,
                            state = viewState
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun BoxScope.OrderHistoryContentType(
    type: OrdersHistoryViewState.ContentType,
    onEffect: (OrdersHistoryEffect) -> Unit,
    state: OrdersHistoryViewState,
) {
    when (type) {
        OrdersHistoryViewState.ContentType.Placeholder ->
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                // weight(1f) gives the placeholder all the height left after the CMS slot, which
                // pushes the slot to the bottom of the column.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Selected tab 2 holds offline purchases.
                    Placeholder(
                        isOfflinePurchase = state.tabHistory.selectedTab == 2,
                    )
                }
                // The CMS slot appears under the empty state only when its flag is on. Its screen
                // id follows cmsPlaceUsesEntryScreenId, so the cast precondition in
                // OrderHistoryCmsPlaceSlot applies when that flag is false.
                if (state.showCmsPlaceSlot) {
                    OrderHistoryCmsPlaceSlot(
                        history = CmsPlace.OrderHistory.UnderEmptyState,
                        hasUnifiedOrdersScreenScope = state.cmsPlaceUsesEntryScreenId,
                        modifier = Modifier.padding(vertical = 12.dp)
                    )
                }
            }
        is OrdersHistoryViewState.ContentType.Items ->
            OrderHistoryItems(
                items = type,
                onEffect = onEffect,
                hasSupportOrderHistoryPlace = state.isOrderRateNew,
                hasOrderFeedbackScreen = state.isPurchaseRateNew,
                content = { SupportEffectContent(state) },
            )
        is OrdersHistoryViewState.ContentType.Error -> Error(e = type, onEffect = onEffect)
        // Both states show the same centered spinner. Loading aligns itself inside the Box, which
        // is why this function and OrdersHistoryOverlays are BoxScope extensions.
        OrdersHistoryViewState.ContentType.Loader,
        OrdersHistoryViewState.ContentType.ToAuthorization -> Loading()
    }.run { }
}
