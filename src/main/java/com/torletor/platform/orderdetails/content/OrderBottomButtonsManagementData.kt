/*
 * Builds the single OrderManagementData that holds bottom sheet settings for every order state:
 * accepted, build, delivering, delivered, delay, payment failure, cancelled, updating, waiting for
 * client, offline purchases and QR pickup. Everything comes from one BottomButtonsViewState
 * snapshot. Visibility and progress flags are read once, when the object is built, so a changed
 * view state shows only after the function is called again. Each button listener only turns a
 * click into one or more OrderDetailsEffect values passed to onEffectConsumed, and the caller acts
 * on them. Most sheets reuse the same mapping: chat goes to Navigation.SupportChat, FAQ to
 * Navigation.Support with an ORDER_DETAILS FAQ command, support to Support.Show, cancel to
 * Navigation.OrderCancel, and receipt to Receipt.OnReceiptClicked.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.cart.android.common.content.button.AcceptedBottomSheetData
import com.torletor.platform.cart.android.common.content.button.BuildBottomSheetData
import com.torletor.platform.cart.android.common.content.button.CancelledBottomSheetData
import com.torletor.platform.cart.android.common.content.button.DelayBottomSheetData
import com.torletor.platform.cart.android.common.content.button.DeliveredBottomSheetData
import com.torletor.platform.cart.android.common.content.button.DeliveringBottomSheetData
import com.torletor.platform.cart.android.common.content.button.GetByQrCodeClientData
import com.torletor.platform.cart.android.common.content.button.OfflinePurchasesBottomSheetData
import com.torletor.platform.cart.android.common.content.button.OrderManagementData
import com.torletor.platform.cart.android.common.content.button.OrderUpdatingBottomSheetData
import com.torletor.platform.cart.android.common.content.button.PaymentFailureBottomSheetData
import com.torletor.platform.cart.android.common.content.button.WaitingForClientData
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.support.navigation.SupportCommand

/**
 * Listener lambdas capture orderDetailsViewState, so onWillBeSoonClick sends the orderId of the
 * snapshot this function was built from, not the one current at click time. The delivered rate
 * listener sends two effects in a fixed order: first Analytics.OrderRate, built from the lambda's
 * own orderId, deliveryDate and deliveryType arguments, then Navigation.OrderRate. The offline
 * rate listener passes only its first argument and ignores the other two. willBeSoonButtonEnabled
 * is the negation of isWillBeSoon, so the button turns off once the flag is set. The offline sheet
 * uses offlineOrderId and falls back to orderId when it is null. The payment-failure sheet shows
 * loading from isLoadingPaymentType, and its repeat button emits LoadPaymentType.Start.
 */
@Suppress("LongMethod")
internal fun createOrderManagementBottomSheetData(
    orderDetailsViewState: OrderDetailsViewState.Content.Items.BottomButtonsViewState,
    onEffectConsumed: (OrderDetailsEffect) -> Unit
): OrderManagementData = OrderManagementData(
    acceptedData = AcceptedBottomSheetData(
        isEditOrderButtonVisible = orderDetailsViewState.isOrderEditable,
        listeners = AcceptedBottomSheetData.Listeners(
            onCancelClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onChatClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onEditOrderClick = {
                onEffectConsumed(OrderDetailsEffect.EditOrderDialog.CheckForShowing)
            },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onSupportClick = {
                onEffectConsumed(OrderDetailsEffect.Support.Show)
            },
            onFindPickupLocationClick = {}
        )
    ),
    buildData = BuildBottomSheetData(
        isReceiptButtonVisible = orderDetailsViewState.isOrderHasReceipts,
        listeners = BuildBottomSheetData.Listeners(
            onCancelClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onChatClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onReceiptClick = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onSupportClick = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
            onFindPickupLocationClick = {},
        )
    ),
    deliveringData = DeliveringBottomSheetData(
        listeners = DeliveringBottomSheetData.Listeners(
            onChatClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onReceiptClick = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onSupportClick = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
            onCancelClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
        ),
        isReceiptButtonVisible = orderDetailsViewState.isOrderHasReceipts
    ),
    deliveredData = DeliveredBottomSheetData(
        orderId = orderDetailsViewState.orderId,
        deliveryType = orderDetailsViewState.deliveryType,
        isReceiptButtonVisible = orderDetailsViewState.isOrderHasReceipts,
        isRateButtonVisible = if (orderDetailsViewState.isOrderRateNew) {
            // With the new rating flow, isRateButtonVisible comes only from readyForRate, and
            // hasFeedback is ignored. Example: isOrderRateNew = true, readyForRate = false,
            // hasFeedback = false gives false.
            orderDetailsViewState.readyForRate
        } else {
            // In the old rating flow, visibility depends only on whether feedback already exists,
            // and readyForRate is ignored. Example: isOrderRateNew = false, hasFeedback = true,
            // readyForRate = true gives false, while hasFeedback = false gives true whatever
            // readyForRate is.
            !orderDetailsViewState.hasFeedback
        },
        isPickup = orderDetailsViewState.isOrderIsPickup,
        deliveryDate = orderDetailsViewState.deliveryDate,
        listeners = DeliveredBottomSheetData.Listeners(
            onChatClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onReceiptClick = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onRepeatOrderClick = {
                onEffectConsumed(OrderDetailsEffect.RepeatOrder.Start)
            },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onRateOrderClick = { orderId, deliveryDate, deliveryType ->
                onEffectConsumed(
                    OrderDetailsEffect.Analytics.OrderRate(
                        id = orderId,
                        deliveryType = deliveryType,
                        date = deliveryDate
                    )
                )
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderRate)
            },
            onSupportClick = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
        ),
    ),
    delayData = DelayBottomSheetData(
        isReceiptButtonVisible = orderDetailsViewState.isOrderHasReceipts,
        listeners = DelayBottomSheetData.Listeners(
            onChatClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onSupportClick = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onReceiptClick = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onFindPickupLocationClick = {}
        ),
    ),
    paymentFailureData = PaymentFailureBottomSheetData(
        isReceiptButtonVisible = orderDetailsViewState.isOrderHasReceipts,
        isLoading = orderDetailsViewState.isLoadingPaymentType,
        listeners = PaymentFailureBottomSheetData.Listeners(
            onCancelClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onChatClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onReceiptClick = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onSupportClick = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
            onRepeatPaymentClick = {
                onEffectConsumed(OrderDetailsEffect.LoadPaymentType.Start)
            }
        ),
    ),
    cancelledData = CancelledBottomSheetData(
        orderId = orderDetailsViewState.orderId,
        isReceiptButtonVisible = orderDetailsViewState.isOrderHasReceipts,
        isRepeatingInProgress = orderDetailsViewState.isRepeatingInProgress,
        isHideOrderInProgress = orderDetailsViewState.isHideOrderInProgress,
        listeners = CancelledBottomSheetData.Listeners(
            onChatClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onReceiptClick = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onRepeatOrderClick = {
                onEffectConsumed(OrderDetailsEffect.RepeatOrder.Start)
            },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onSupportClick = {
                onEffectConsumed(OrderDetailsEffect.Support.Show)
            },
            onHideFromHistoryClick = {
                onEffectConsumed(OrderDetailsEffect.OrderHide.DialogState(isShow = true))
            }
        ),
    ),
    orderUpdatingContent = OrderUpdatingBottomSheetData(
        OrderUpdatingBottomSheetData.Listeners(
            onChatClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onContinueEditOrderClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OpenOrderEdit(withForceUpdate = false))
            },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onSupportClick = {
                onEffectConsumed(OrderDetailsEffect.Support.Show)
            }
        )
    ),
    waitingForClient = WaitingForClientData(
        isReceiptButtonVisible = orderDetailsViewState.isOrderHasReceipts,
        willBeSoonButtonEnabled = !orderDetailsViewState.isWillBeSoon,
        listeners = WaitingForClientData.Listeners(
            onRetryClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onCancelClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onReceiptClick = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onWillBeSoonClick = {
                onEffectConsumed(OrderDetailsEffect.WillBeSoon.WillBeSoonClicked(orderId = orderDetailsViewState.orderId))
            },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onSupportClick = {
                onEffectConsumed(OrderDetailsEffect.Support.Show)
            },
            onCloseClick = {},
        )
    ),
    offlinePurchasesData = OfflinePurchasesBottomSheetData(
        orderId = orderDetailsViewState.offlineOrderId ?: orderDetailsViewState.orderId,
        listeners = OfflinePurchasesBottomSheetData.Listeners(
            onCancelClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onChatClick = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onOfflinePurchaseRateClick = { orderNumber, _, _ ->
                onEffectConsumed(OrderDetailsEffect.Navigation.OfflineOrderRate(orderNumber))
            },
            onFaqClick = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onSupportClick = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
        ),
        isRateButtonVisible = when (orderDetailsViewState.isPurchaseRateNew) {
            // Only the new purchase rating flow can show this button. Any other value of
            // isPurchaseRateNew, including null if the type allows it, goes to the else branch and
            // yields null. The elvis then turns that null, or a null from this branch, into false.
            // Example: isPurchaseRateNew = false, readyForRate = true gives null, then false, so
            // the button is hidden. isPurchaseRateNew = true, readyForRate = true gives true.
            true -> orderDetailsViewState.readyForRate
            else -> null
        } ?: false
    ),
    getByQrCode = GetByQrCodeClientData(
        isReceiptButtonVisible = orderDetailsViewState.isOrderHasReceipts,
        listeners = GetByQrCodeClientData.Listeners()
    ),
)
