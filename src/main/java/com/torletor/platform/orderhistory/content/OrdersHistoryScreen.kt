/*
 * Renders the order history screen in Jetpack Compose from an OrdersHistoryViewModel. The model's
 * state flow is collected, mapped to an OrdersHistoryViewState and passed down as one immutable
 * snapshot. Every user action leaves the UI as an OrdersHistoryEffect through a single onEffect
 * callback, and none of the composables here changes the model directly; new state arrives only as
 * a fresh emission from the flow. The background layout stacks an app bar, optional tabs, a body
 * chosen by the content type and an optional bottom button, with sheets, dialogs, a blocking
 * overlay and a spinner drawn above it in the same Box. The order-options sheet builds one
 * listener set per order status and hands them all to status-specific builders that pick which to
 * draw.
 */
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
import androidx.compose.runtime.LaunchedEffect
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
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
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
import com.torletor.platform.orderhistory.mvi.AnalyticsEffect
import com.torletor.platform.orderhistory.mvi.FindPickupLocationEffect
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderCancelEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.orderhistory.mvi.PaymentEffect
import com.torletor.platform.orderhistory.mvi.QrEffect
import com.torletor.platform.orderhistory.mvi.RepeatOrderEffect
import com.torletor.platform.orderhistory.mvi.WillBeSoonEffect
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.orderhistory.common.content.ReceiptBottomSheetContent
import java.util.Date
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Overlay

@Composable
internal fun OrdersHistoryScreen(model: OrdersHistoryViewModel, callbacks: EditOrderBottomSheetCallbacks) {
    // The handler is remembered without keys, so it is built once for this call site and keeps the
    // first model even if a different one is passed later; the same holds for onBack on the next
    // line.
    val onEffect: (OrdersHistoryEffect) -> Unit = remember { EffectHandler(model) }
    val onBack: () -> Unit = remember { BackNavigation(model) }
    // Starts as null, and produceState restarts collection whenever the flow or the mapper
    // instance changes, because both are keys; each emitted state is mapped before it replaces the
    // value.
    val viewState by produceState<OrdersHistoryViewState?>(
        null,
        model.stateFlow,
        model.stateToViewStateMapper,
    ) {
        // collect suspends for the life of the producer, so this coroutine runs until the screen
        // leaves composition or a key changes.
        model.stateFlow.collect { orderHistoryState ->
            value = model.stateToViewStateMapper(orderHistoryState)
        }
    }
    // Until the first mapped state arrives, the Elvis return exits the composable and nothing is
    // drawn; the recomposition that follows a non-null value renders the content.
    OrdersHistoryScreenContent(
        onEffect,
        callbacks,
        viewState ?: return,
        onBack,
    )
}

/**
 * Takes a non-null state, so it can be driven directly with a prepared view state and no model.
 */
@Composable
internal fun OrdersHistoryScreenContent(
    onEffect: (OrdersHistoryEffect) -> Unit,
    callbacks: EditOrderBottomSheetCallbacks,
    state: OrdersHistoryViewState,
    onBack: () -> Unit,
) {
    UIKitTheme(false) {
        // OrdersHistoryPlacesScope is constructed and then invoked as a composable inside
        // UIKitTheme; it is not remembered, so each recomposition builds it afresh with the latest
        // state and callbacks.
        OrdersHistoryPlacesScope(onEffect, onBack, state, callbacks)()
    }
}

@Composable
internal fun OrdersHistoryBackgroundContent(
    state: OrdersHistoryViewState,
    callbacks: EditOrderBottomSheetCallbacks,
    onBack: () -> Unit,
    onEffect: (OrdersHistoryEffect) -> Unit,
) {
    // Read once so that the LaunchedEffect key and the body switch below agree on the same value.
    val contentType = state.contentType
    // System back is routed to the same onBack as the app bar's back arrow.
    LifecycleFixedBackHandler { onBack() }
    // Keyed only on contentType, so the redirect check reruns when the content type changes by
    // equals, not on other state changes, and it works with the state captured when it was
    // launched.
    LaunchedEffect(contentType) {
        handleAuthorizationRedirect(state, onBack, onEffect)
    }
    // The Box lets the overlays composed after the Column stack above it, because later children
    // draw on top.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Shows the extended title when supportsExtendedOrdersHistory is true, otherwise the
            // basic one.
            LentaAppBar(
                title = if (state.supportsExtendedOrdersHistory) {
                    stringResource(R.string.lp_cart_omni_orders_history_title)
                } else {
                    stringResource(R.string.lp_cart_orders_history_title)
                },
                navigationAction = NavigationAction.Back(onBackClick = onBack),
            )
            // Tabs appear only with the stores feature; selectedTab is still read for the
            // placeholder and the item list even when they are hidden.
            if (state.isStoresFeatureEnabled) {
                TabsOrderHistory(state = state.tabHistory, effect = onEffect)
            }
            // weight(1f) gives the body all the height left after the app bar, tabs and bottom
            // bar, which keeps the bottom bar pinned to the lower edge even when the body is
            // short.
            Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                OrderHistoryContentType(type = contentType, onEffect = onEffect, state = state)
            }
            OrdersHistoryBottomContent(needShowCceBar = state.bottomButtonVisibility, onEffect = onEffect)
        }
        // Composed after the Column so sheets, dialogs and the spinner are drawn over the screen
        // content.
        OrdersHistoryOverlays(state = state, onEffect = onEffect, callbacks = callbacks)
    }
}

/**
 * Each overlay reads its own slice of the view state and reports changes only as effects; the
 * order of composition sets stacking, with later overlays on top.
 */
@Composable
internal fun BoxScope.OrdersHistoryOverlays(
    state: OrdersHistoryViewState,
    onEffect: (OrdersHistoryEffect) -> Unit,
    callbacks: EditOrderBottomSheetCallbacks
) {
    val bottomSheetViewState = state.optionsBottomSheetViewState
    val editOrderDialogViewState = state.editOrderDialogViewState
    // The support flag is checked first, so a sheet that has switched to support shows the support
    // title even for offline purchases; the generic management title is used only when neither
    // flag is set.
    OrderOptionsBottomSheet(
        isVisible = bottomSheetViewState.isShow,
        title = when {
            state.supportBottomSheetViewState.show -> stringResource(R.string.lp_cart_support)
            bottomSheetViewState.isOfflinePurchases -> stringResource(R.string.lp_cart_purchase_management)
            else -> stringResource(R.string.lp_cart_orders_management)
        },
        content = { OrderOptionsBottomSheetContent(this, state, onEffect) },
        effect = onEffect
    )
    // Visibility changes are sent back as an effect, so the view state stays the source of isShow;
    // the extra hide action does nothing.
    ReceiptBottomSheet(
        isVisible = state.receiptsBottomSheetViewState.isShow,
        content = {
            ReceiptBottomSheetContent(state.receiptsBottomSheetViewState.receipts, OrderReceiptAction(state, onEffect))
        },
        onVisibleStateChanged = { onEffect(OverlayEffect.ReceiptsBottomSheet.State(it)) },
        onBottomSheetHideAdditionalAction = {}
    )
    // Dismissal is wrapped in EditOrderSheetHideAction around onEffect rather than handled here.
    EditOrderBottomSheet(
        state = state.editOrderBottomSheetViewState,
        callbacks = callbacks,
        onDismiss = EditOrderSheetHideAction(onEffect)
    )
    // Visibility and item selection each map to their own NoProduct effect, while the count action
    // goes through NoProductApplyAction.
    NoProductBottomSheet(
        state = state.noProductBottomSheetViewState.bottomSheetVisibilityState,
        viewState = state.noProductBottomSheetViewState.noProductActionsViewState,
        onVisibilityChanged = { onEffect(OrderEditingEffect.NoProduct.BottomSheetState(it)) },
        onItemAction = { onEffect(OrderEditingEffect.NoProduct.Selected(it)) },
        onItemCountAction = NoProductApplyAction(onEffect)
    )
    // As with the no-product sheet, every change of visibility or text goes out as an effect and
    // comes back through the view state.
    CommentToPickerBottomSheet(
        state = state.commentToPickerBottomSheetViewState,
        onVisibilityChange = { onEffect(OrderEditingEffect.Comment.BottomSheetState(it)) },
        onCommentChange = { onEffect(OrderEditingEffect.Comment.Changed(it)) },
        onApply = CommentApplyAction(onEffect)
    )
    // The alert exists only while isShow is true; its description is the prompt text when
    // isDescriptionVisible, else null, and confirm and dismiss go to ChangeDeliveryTypeAction and
    // HideEditOrderDialogAction.
    if (editOrderDialogViewState.isShow) {
        val suggestionText = stringResource(R.string.lp_cart_start_order_editing_prompt)
        StartOrderEditingAlert(
            title = stringResource(R.string.lp_cart_start_order_editing_question),
            description = if (editOrderDialogViewState.isDescriptionVisible) suggestionText else null,
            confirmText = stringResource(R.string.lp_core_cart_android_yes),
            dismissText = stringResource(R.string.lp_core_cart_android_no),
            onConfirm = ChangeDeliveryTypeAction(onEffect),
            onDismiss = HideEditOrderDialogAction(onEffect),
        )
    }
    val hideOrderDialogViewState = state.hideOrderDialogViewState
    if (hideOrderDialogViewState.isShow) {
        // Confirm hides the order whose id sits in optionsBottomSheetViewState of the state
        // captured at this recomposition, that is, the order the options sheet was opened for.
        HideOrderDialog(
            message = stringResource(R.string.lp_cart_orders_management_hide_order_alert_title),
            confirmText = stringResource(R.string.lp_core_cart_android_yes),
            dismissText = stringResource(R.string.lp_core_cart_android_no),
            onDismiss = { onEffect(OverlayEffect.OrderHide.CloseOrderHideDialog) },
            onConfirm = {
                onEffect(OverlayEffect.OrderHide.HideOrder(orderId = state.optionsBottomSheetViewState.orderId))
            },
        )
    }
    // The blocking overlay and the spinner have separate flags and can both show; the spinner is
    // composed after the overlay, so it draws above it.
    if (state.isScreenBlocked) {
        ShowOverlay()
    }
    if (state.isLoadingOverContentShown) {
        Loading()
    }
    // Composed last, so the QR sheet sits above every other overlay in this Box.
    GetOrderByQrCodeBottomSheetData(
        state = state.qrCodeBottomSheetViewState,
        effect = onEffect
    )
}

@Composable
internal fun OrdersHistoryBottomContent(needShowCceBar: Boolean, onEffect: (OrdersHistoryEffect) -> Unit) {
    // When false nothing is composed, and the weighted body above takes the freed height.
    if (needShowCceBar) {
        // Only the top corners are rounded by 20dp; the bottom edges stay square against the
        // screen edge.
        val shape = RoundedCornerShape(
            topStart = CornerSize(20.dp),
            topEnd = CornerSize(20.dp),
            bottomEnd = ZeroCornerSize,
            bottomStart = ZeroCornerSize,
        )

        // shadow comes before background, so the shadow follows the rounded shape and the
        // background is painted inside it; with a nonzero elevation the shadow modifier also clips
        // to that shape.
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
            // isLoading and isActive are fixed, so the button is always enabled and never shows
            // progress; a tap sends NavigationEffect.Catalog.
            Buttons.PrimaryButton(
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                text = stringResource(R.string.lp_cart_navigate_to_goods_catalog),
                isLoading = false,
                onClick = { onEffect(NavigationEffect.Catalog) },
                isActive = true
            )
        }
    }
}

/**
 * Title, subtitle and the loading flag are passed straight through from the Error content type.
 */
@Composable
internal fun Error(
    e: OrdersHistoryViewState.ContentType.Error,
    onEffect: (OrdersHistoryEffect) -> Unit
) {
    // Retry goes through FirstPageRequestAction, so the reload starts from the first page.
    ErrorScreen(
        title = e.title,
        subtitle = e.subTitle,
        buttonText = stringResource(R.string.lp_cart_update),
        isLoading = e.isLoading,
        onAction = FirstPageRequestAction(onEffect)
    )
}

@Composable
internal fun BoxScope.Loading() {
    // Declared on BoxScope so it can centre itself with align; the same spinner serves the Loader
    // and ToAuthorization content types and the over-content loader.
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
    // Wraps CmsPlaceSlotContent with an order-history screen context and optional per-widget
    // vertical padding.
    CmsPlaceSlotContent(
        modifier = modifier,
        place = history,
        cmsScreenContext = remember(history, hasUnifiedOrdersScreenScope) {
            // Remembered on history and the scope flag, so the context is rebuilt only when either
            // changes.
            CmsScreenContext(
                screenType = CmsScreenType.ORDER_HISTORY,
                screenId = if (hasUnifiedOrdersScreenScope) {
                    history.placeId
                } else {
                    (history.page as CmsPlacePage.OrderHistory).screenKey
                }
            )
        },
        decorateWidget = if (withDefaultVerticalPadding) {
            // Padding is computed per widget by the remembered function; with the flag false,
            // decorateWidget is null and no decorator is applied.
            val defaultVerticalPadding = rememberCmsPlacesDefaultVerticalPadding()
            ({ Modifier.padding(vertical = defaultVerticalPadding(it)) })
        } else {
            null
        }
    )
}

@Composable
internal fun OrderHistoryItems(
    items: OrdersHistoryViewState.ContentType.Items,
    onEffect: (OrdersHistoryEffect) -> Unit,
    position: Int,
    hasSupportOrderHistoryPlace: Boolean,
    hasOrderFeedbackScreen: Boolean,
    content: @Composable () -> Unit,
) {
    // Item callbacks are remembered keyed on onEffect, so a new effect lambda rebuilds them.
    // position is the selected tab index, reaching the bottom sends NextPage.ScrolledToBottom, and
    // a failed next page is retried through RetryClickedAction; the two rating flags are passed on
    // under different parameter names.
    OrderItems(
        viewState = items,
        callbacks = remember(onEffect) { ItemCallbacks(onEffect) },
        position = position,
        isOrderRateNew = hasSupportOrderHistoryPlace,
        isPurchaseRateNew = hasOrderFeedbackScreen,
        onItemScrolledToTop = { onEffect(OrderListEffect.ItemsScrolledToTop) },
        onItemScrolledToBottom = { onEffect(OrderListEffect.NextPage.ScrolledToBottom) },
        onRetryNextPage = RetryClickedAction(onEffect),
        cmsPlaceSlot = content,
    )
}

@Composable
internal fun Placeholder(isOfflinePurchase: Boolean) {
    // The offline-purchase variant uses its own texts and sets isOfflineMode, while the default
    // variant leaves that argument at its default.
    if (isOfflinePurchase) {
        OrdersHistoryPlaceholder(
            title = stringResource(R.string.lp_cart_orders_history_empty_offline_purchase_title),
            subtitle = stringResource(R.string.lp_cart_orders_history_empty_offline_purchase_subtitle),
            isOfflineMode = true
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
    // Two modes share this sheet: when supportBottomSheetViewState.show is true it shows support
    // methods, otherwise it shows management actions for the order in optionsBottomSheetViewState.
    state.supportBottomSheetViewState.let { bottomSheetViewState ->
        val viewState = bottomSheetViewState.supportViewState
        state.optionsBottomSheetViewState.let { optionsBottomSheetViewState ->
            val orderId = optionsBottomSheetViewState.orderId
            when {
                bottomSheetViewState.show -> {
                    // Support commands go straight out as NavigationEffect.Support, and onClick is
                    // empty.
                    scope.SupportMethodsBottomSheetContent(
                        state = viewState,
                        onCommand = { onEffect(NavigationEffect.Support(it)) },
                        onClick = {}
                    )
                }
                else -> {
                    // Logs the tap first and then sends Support.Show; the sheet's title and
                    // content both branch on supportBottomSheetViewState.show.
                    val onSupportClick = {
                        onEffect(AnalyticsEffect.SupportPressed)
                        onEffect(OverlayEffect.Support.Show)
                    }
                    val onFaqClick = { onEffect(NavigationEffect.Support(SupportCommand.Faq(FaqSource.ORDER_HISTORY))) }
                    val onChatClick = { onEffect(NavigationEffect.SupportChat) }
                    // Starts the cancel flow and then closes the options sheet with isVerifiedByUi
                    // false; repeat order closes the sheet the same way after starting.
                    val onCancelClick = {
                        onEffect(OrderCancelEffect.Start)
                        onEffect(OverlayEffect.OptionsBottomSheet.State(isShow = false, isVerifiedByUi = false))
                    }
                    // isCancelled is true if either code is CANCELLED. Example: stateCode
                    // CANCELLED with statusCode null sends isRepeatForFinishedOrder false, and two
                    // non-cancelled codes send true.
                    val onRepeatOrderClick = {
                        val isCancelled = optionsBottomSheetViewState.stateCode == OrderStateCode.CANCELLED ||
                            optionsBottomSheetViewState.statusCode == OrderStatusCode.CANCELLED
                        onEffect(RepeatOrderEffect.Start(isRepeatForFinishedOrder = !isCancelled, isFromOptions = true))
                        onEffect(OverlayEffect.OptionsBottomSheet.State(isShow = false, isVerifiedByUi = false))
                    }
                    // Editing only asks the model whether the start-editing dialog should appear,
                    // while onContinueEditOrderClick navigates straight to editing and is used
                    // only by the order-updating content.
                    val onEditOrderClick = { onEffect(OrderEditingEffect.EditOrderDialog.CheckForShowing(false)) }
                    val onContinueEditOrderClick = { onEffect(NavigationEffect.OpenOrderEdit(false)) }
                    val onReceiptsClick = { onEffect(OverlayEffect.ReceiptEntry.OpenReceipt) }
                    val onRepeatPaymentClick = { onEffect(PaymentEffect.LoadPaymentType.Start) }
                    // Both rating actions log the same OrderRate analytics and then navigate to
                    // the same rate screen; the purchase variant ignores its second argument and
                    // always sends a null delivery date.
                    val onRateOrderClick: (String, Date?, String?) -> Unit = { id, date, type ->
                        onEffect(AnalyticsEffect.OrderRate(orderId = id, deliveryDate = date, deliveryType = type))
                        onEffect(NavigationEffect.OrderRate(id, date, type))
                    }
                    val onRatePurchaseClick: (String, String?, String?) -> Unit = { id, _, type ->
                        onEffect(AnalyticsEffect.OrderRate(orderId = id, deliveryDate = null, deliveryType = type))
                        onEffect(NavigationEffect.OrderRate(id, null, type))
                    }
                    // Only the analytics uses id; the dialog later hides
                    // optionsBottomSheetViewState.orderId.
                    val onHideOrderClick: (String) -> Unit = { id ->
                        onEffect(AnalyticsEffect.HideOrderPressed(id))
                        onEffect(OverlayEffect.OrderHide.OpenHideOrderDialog)
                    }
                    // QR loading is started before the sheet is shown, both for the same id.
                    val onShowQrCodeClick: (String) -> Unit = { id ->
                        onEffect(AnalyticsEffect.QrCodePressed)
                        onEffect(QrEffect.LoadQrCode.StartLoadQrCode(id))
                        onEffect(QrEffect.GetByQrCodeBottomSheet.Show)
                    }
                    val onFindPickupLocationClick: (String) -> Unit = { id ->
                        onEffect(AnalyticsEffect.PlaceCncPressed(id))
                        onEffect(FindPickupLocationEffect.Start(id))
                    }
                    // Editable only when editing is supported, the content is Items, and an item
                    // with the sheet's orderId has isOrderEditable true. Example: editing
                    // supported but no current item matching orderId makes find return null, and
                    // null == true is false.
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
                    // with gives the unqualified reads below, such as isOrderHasReceipts,
                    // readyForRate and deliveryDate, from optionsBottomSheetViewState. One data
                    // object is built per order status, each reusing the shared listeners, and the
                    // builders below choose which to draw.
                    val manageData = with(optionsBottomSheetViewState) {
                        // For delivered orders the rate button follows readyForRate when
                        // isOrderRateNew is set; otherwise it shows only when hasFeedback is
                        // false, so a null hasFeedback hides it. Offline purchases need both
                        // isPurchaseRateNew and readyForRate.
                        OrderManagementData(
                            acceptedData = AcceptedBottomSheetData(
                                canBeEdited,
                                isFindPickupLocationButtonVisible,
                                AcceptedBottomSheetData.Listeners(
                                    onCancelClick,
                                    onChatClick,
                                    onEditOrderClick,
                                    onFaqClick,
                                    onSupportClick,
                                    onFindPickupLocationClick
                                )
                            ),
                            buildData = BuildBottomSheetData(
                                isOrderHasReceipts,
                                isFindPickupLocationButtonVisible,
                                BuildBottomSheetData.Listeners(
                                    onCancelClick,
                                    onChatClick,
                                    onReceiptsClick,
                                    onFaqClick,
                                    onSupportClick,
                                    onFindPickupLocationClick
                                )
                            ),
                            deliveringData = DeliveringBottomSheetData(
                                DeliveringBottomSheetData.Listeners(
                                    onChatClick,
                                    onReceiptsClick,
                                    onFaqClick,
                                    onSupportClick,
                                    onCancelClick
                                ),
                                isOrderHasReceipts
                            ),
                            deliveredData = DeliveredBottomSheetData(
                                orderId,
                                isOrderHasReceipts,
                                isRateButtonVisible = if (state.isOrderRateNew) readyForRate else hasFeedback == false,
                                listeners = DeliveredBottomSheetData.Listeners(
                                    onChatClick,
                                    onReceiptsClick,
                                    onRepeatOrderClick,
                                    onFaqClick,
                                    onRateOrderClick,
                                    onSupportClick
                                ),
                                isPickup = isOrderIsPickup,
                                deliveryDate = deliveryDate,
                                deliveryType = deliveryType,
                            ),
                            delayData = DelayBottomSheetData(
                                isOrderHasReceipts,
                                isFindPickupLocationButtonVisible,
                                DelayBottomSheetData.Listeners(
                                    onChatClick,
                                    onSupportClick,
                                    onFaqClick,
                                    onReceiptsClick,
                                    onFindPickupLocationClick
                                )
                            ),
                            paymentFailureData = PaymentFailureBottomSheetData(
                                isOrderHasReceipts,
                                isLoadingPaymentType,
                                PaymentFailureBottomSheetData.Listeners(
                                    onCancelClick,
                                    onChatClick,
                                    onReceiptsClick,
                                    onSupportClick,
                                    onFaqClick,
                                    onRepeatPaymentClick
                                )
                            ),
                            cancelledData = CancelledBottomSheetData(
                                orderId,
                                isOrderHasReceipts,
                                isRepeatingInProgress,
                                isHideOrderInProgress,
                                CancelledBottomSheetData.Listeners(
                                    onChatClick,
                                    onReceiptsClick,
                                    onRepeatOrderClick,
                                    onSupportClick,
                                    onFaqClick,
                                    onHideOrderClick
                                )
                            ),
                            orderUpdatingContent = OrderUpdatingBottomSheetData(
                                OrderUpdatingBottomSheetData.Listeners(
                                    onChatClick,
                                    onContinueEditOrderClick,
                                    onFaqClick,
                                    onSupportClick
                                )
                            ),
                            waitingForClient = WaitingForClientData(
                                isFindPickupLocationButtonVisible = isFindPickupLocationButtonVisible,
                                listeners = WaitingForClientData.Listeners(
                                    onReceiptsClick,
                                    onCancelClick,
                                    { onEffect(WillBeSoonEffect.Clicked(orderId)) },
                                    {},
                                    onFaqClick,
                                    onSupportClick,
                                    onFindPickupLocationClick
                                )
                            ),
                            offlinePurchasesData = OfflinePurchasesBottomSheetData(
                                orderId = orderId,
                                listeners = OfflinePurchasesBottomSheetData.Listeners(
                                    onCancelClick,
                                    onChatClick,
                                    onRatePurchaseClick,
                                    onFaqClick,
                                    onSupportClick
                                ),
                                isRateButtonVisible = state.isPurchaseRateNew && readyForRate
                            ),
                            getByQrCode = GetByQrCodeClientData(
                                isFindPickupLocationButtonVisible = isFindPickupLocationButtonVisible,
                                listeners = GetByQrCodeClientData.Listeners(
                                    onReceiptsClick,
                                    onCancelClick,
                                    {},
                                    onFaqClick,
                                    onSupportClick,
                                    onShowQrCodeClick,
                                    onFindPickupLocationClick
                                )
                            )
                        )
                    }
                    // stateCode takes precedence: the Elvis fires only when stateCode is null,
                    // because the state-code builder returns Unit rather than null, so only one of
                    // the two code builders runs.
                    optionsBottomSheetViewState.stateCode?.let { stateCode ->
                        CreateContentByOrderStateCode(
                            orderStateCode = stateCode,
                            orderManagementData = manageData,
                            state = viewState,
                            isOnline = state.expQrCode,
                            traderTelephone = orderId
                        )
                    } ?: CreateContentByOrderStatusCode(
                        orderStatusCode = optionsBottomSheetViewState.statusCode,
                        orderManagementData = manageData,
                        state = viewState,
                        traderTelephone = orderId
                    )
                    // This is not exclusive with the builders above: an offline purchase also gets
                    // its own content, composed after whichever code-based content was chosen.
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

/**
 * Chooses the body for the current content type inside the weighted Box, so every branch fills the
 * space between the top bars and the bottom bar.
 */
@Composable
internal fun BoxScope.OrderHistoryContentType(
    type: OrdersHistoryViewState.ContentType,
    onEffect: (OrdersHistoryEffect) -> Unit,
    state: OrdersHistoryViewState,
) {
    when (type) {
        // For an empty history the placeholder takes the remaining height, with the empty-state
        // CMS slot below it when showCmsPlaceSlot is true.
        OrdersHistoryViewState.ContentType.Placeholder ->
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                // weight(1f) pushes the CMS slot to the bottom of the column.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Selected tab 2 holds offline purchases.
                    Placeholder(
                        isOfflinePurchase = state.tabHistory.selectedTab == 2,
                    )
                }
                // Uses the UnderEmptyState place with 12dp of vertical padding around the slot.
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
                position = state.tabHistory.selectedTab,
                hasSupportOrderHistoryPlace = state.isOrderRateNew,
                hasOrderFeedbackScreen = state.isPurchaseRateNew,
                content = {
                    if (state.showCmsPlaceSlot) {
                        // The UnderFirstOrder slot is handed to the item list as content, and
                        // OrderItems decides where it appears.
                        OrderHistoryCmsPlaceSlot(
                            history = CmsPlace.OrderHistory.UnderFirstOrder,
                            hasUnifiedOrdersScreenScope = state.cmsPlaceUsesEntryScreenId,
                        )
                    }
                },
            )
        is OrdersHistoryViewState.ContentType.Error -> Error(e = type, onEffect = onEffect)
        // ToAuthorization shows the same spinner as Loader while the LaunchedEffect keyed on
        // contentType runs handleAuthorizationRedirect; any other content type falls to else and
        // draws nothing.
        OrdersHistoryViewState.ContentType.Loader,
        OrdersHistoryViewState.ContentType.ToAuthorization -> Loading()
        else -> Unit
    }.run { }
}
