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

@Suppress("LongMethod")
internal fun createOrderManagementBottomSheetData(
    orderDetailsViewState: OrderDetailsViewState.Content.Items.BottomButtonsViewState,
    onEffectConsumed: (OrderDetailsEffect) -> Unit
): OrderManagementData = OrderManagementData(
    acceptedData = AcceptedBottomSheetData(
        isOrderEditable = orderDetailsViewState.isOrderEditable,
        listeners = AcceptedBottomSheetData.Listeners(
            onAcceptedOrderCancelClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onAcceptedOrderCallClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onAcceptedOrderEditClicked = {
                onEffectConsumed(OrderDetailsEffect.EditOrderDialog.CheckForShowing)
            },
            onAcceptedSupportClicked = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onAcceptedCallForHelp = {
                onEffectConsumed(OrderDetailsEffect.Support.Show)
            },
            onAcceptedAdditionalOrderEdit = {}
        )
    ),
    buildData = BuildBottomSheetData(
        isOrderHasReceipts = orderDetailsViewState.isOrderHasReceipts,
        listeners = BuildBottomSheetData.Listeners(
            onBuildCancelClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onBuildCall = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onBuildOpenReceiptClicked = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onBuildSupportClicked = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onBuildCallForHelp = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
            onAdditionalChangeClicked = {},
        )
    ),
    deliveringData = DeliveringBottomSheetData(
        listeners = DeliveringBottomSheetData.Listeners(
            onDeliveringCallClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onDeliveringOpenReceiptClicked = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onDeliveringSupportClicked = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onDeliveringCallForHelp = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
            onDeliveringCancelClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
        ),
        isOrderHasReceipts = orderDetailsViewState.isOrderHasReceipts
    ),
    deliveredData = DeliveredBottomSheetData(
        offlineOrderId = orderDetailsViewState.offlineOrderId,
        deliveryType = orderDetailsViewState.deliveryType,
        isHasWarranty = orderDetailsViewState.isOrderHasReceipts,
        isHasFeedback = if (orderDetailsViewState.isOrderRateNew) {
            // With the new rating flow, isHasFeedback comes only from readyForRate, and
            // hasFeedback is ignored. Example: isOrderRateNew = true, readyForRate = false,
            // hasFeedback = false gives false.
            orderDetailsViewState.readyForRate
        } else {
            // With the old flow the flag is the inverse of hasFeedback, so it is true only while
            // no feedback exists. Example: hasFeedback = true gives false, whatever readyForRate
            // holds.
            !orderDetailsViewState.hasFeedback
        },
        isOrderPickup = orderDetailsViewState.isOrderIsPickup,
        deliveryDate = orderDetailsViewState.deliveryDate,
        listeners = DeliveredBottomSheetData.Listeners(
            onDeliveredCallClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onDeliveredOpenReceiptClicked = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onDeliveredRepeatOrderClicked = {
                onEffectConsumed(OrderDetailsEffect.RepeatOrder.Start)
            },
            onDeliveredSupportClicked = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onDeliveredAllOrderRate = { orderNumber, orderDate, orderCheque ->
                onEffectConsumed(
                    OrderDetailsEffect.Analytics.OrderRate(
                        number = orderNumber,
                        cheque = orderCheque,
                        date = orderDate
                    )
                )
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderRate)
            },
            onDeliveredCallForHelp = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
        ),
    ),
    delayData = DelayBottomSheetData(
        isOrderHasReceipts = orderDetailsViewState.isOrderHasReceipts,
        listeners = DelayBottomSheetData.Listeners(
            onDelayCallClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onDelayCallForHelp = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
            onDelaySupportClicked = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onDelayOpenReceiptClicked = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onDelayAdditionalChangeClicked = {}
        ),
    ),
    paymentFailureData = PaymentFailureBottomSheetData(
        isOrderHasReceipts = orderDetailsViewState.isOrderHasReceipts,
        isLoadingPaymentType = orderDetailsViewState.isLoadingPaymentType,
        listeners = PaymentFailureBottomSheetData.Listeners(
            onPaymentFailureCancelClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onPaymentFailureCallClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onPaymentFailureOpenReceiptClicked = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onPaymentFailureSupportClicked = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onPaymentFailureCallForHelp = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
            onPaymentFailurePaymentTypeIntegration = {
                onEffectConsumed(OrderDetailsEffect.LoadPaymentType.Start)
            }
        ),
    ),
    cancelledData = CancelledBottomSheetData(
        offlineOrderId = orderDetailsViewState.offlineOrderId,
        isOrderHasReceipts = orderDetailsViewState.isOrderHasReceipts,
        isRepeatingInProgress = orderDetailsViewState.isRepeatingInProgress,
        isHideOrderInProgress = orderDetailsViewState.isHideOrderInProgress,
        listeners = CancelledBottomSheetData.Listeners(
            onCanceledCallClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onCanceledOpenReceiptClicked = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onCanceledRepeatOrderClicked = {
                onEffectConsumed(OrderDetailsEffect.RepeatOrder.Start)
            },
            onCanceledSupportClicked = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onCanceledCallForHelp = {
                onEffectConsumed(OrderDetailsEffect.Support.Show)
            },
            onCanceledHideOrderClicked = {
                onEffectConsumed(OrderDetailsEffect.HideOrderPressed)
            }
        ),
    ),
    orderUpdatingData = OrderUpdatingBottomSheetData(
        OrderUpdatingBottomSheetData.Listeners(
            onOrderUpdatingCallClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onOrderUpdatingEditClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OpenOrderEdit(forCloseBottomSheet = false))
            },
            onOrderUpdatingSupportClicked = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onOrderUpdatingCallForHelp = {
                onEffectConsumed(OrderDetailsEffect.Support.Show)
            }
        )
    ),
    waitingData = WaitingForClientData(
        isOrderHasReceipts = orderDetailsViewState.isOrderHasReceipts,
        isWillBeSoonActive = !orderDetailsViewState.isWillBeSoon,
        listeners = WaitingForClientData.Listeners(
            onWaitingCallClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onWaitingCancelClicked = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onWaitingOpenReceiptClicked = {
                onEffectConsumed(OrderDetailsEffect.Receipt.OnReceiptClicked)
            },
            onWaitingWillSoonBeClicked = {
                onEffectConsumed(OrderDetailsEffect.WillBeSoon.WillBeSoonClicked(orderId = orderDetailsViewState.orderId))
            },
            onFinishSupportClicked = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onWaitingCallForHelp = {
                onEffectConsumed(OrderDetailsEffect.Support.Show)
            },
            onWaitingAdditionalChangeClicked = {},
        )
    ),
    offlinePurchasesData = OfflinePurchasesBottomSheetData(
        offlineOrderId = orderDetailsViewState.offlineOrderId,
        listeners = OfflinePurchasesBottomSheetData.Listeners(
            onPurchasesCancel = {
                onEffectConsumed(OrderDetailsEffect.Navigation.OrderCancel)
            },
            onPurchasesLivePerson = {
                onEffectConsumed(OrderDetailsEffect.Navigation.SupportChat)
            },
            onPurchasesRate = { orderNumber, orderDate, orderCheque ->
                onEffectConsumed(OrderDetailsEffect.Navigation.OfflineOrderRate(orderNumber))
            },
            onPurchasesSupport = {
                onEffectConsumed(
                    OrderDetailsEffect.Navigation.Support(
                        command = SupportCommand.Faq(source = FaqSource.ORDER_DETAILS)
                    )
                )
            },
            onPurchasesCallForHelp = { onEffectConsumed(OrderDetailsEffect.Support.Show) },
        ),
        isHasFeedback = when (orderDetailsViewState.isPurchaseRateNew) {
            // Unlike the delivered branch, there is no fallback to hasFeedback here. When
            // isPurchaseRateNew is true the flag follows readyForRate. Any other value yields
            // null, and the elvis turns that into false. The elvis also covers a null readyForRate
            // if that property is nullable. Examples: isPurchaseRateNew = true with readyForRate =
            // true gives true. isPurchaseRateNew = false gives false whatever readyForRate holds.
            true -> orderDetailsViewState.readyForRate
            else -> null
        } ?: false
    ),
    qrCodeData = GetByQrCodeClientData(
        isOrderHasReceipts = orderDetailsViewState.isOrderHasReceipts,
        listeners = GetByQrCodeClientData.Listeners()
    ),
)
