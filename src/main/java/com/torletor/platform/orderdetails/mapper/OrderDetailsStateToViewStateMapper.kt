package com.torletor.platform.orderdetails.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.android.interval.IntervalFormatInputFactory
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.main.android.utils.getOrderStatusIcon
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.OrderDetailsViewState.Content.Items
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.toggle.TogglesRepository

class OrderDetailsStateToViewStateMapper(
    private val cartErrorTextFormatter: CartErrorTextFormatter,
    private val pricesStateMapper: PricesStateMapper,
    private val context: Context,
    private val arguments: OrderDetailsArguments,
    private val brandConfigProvider: BrandConfigProvider,
    private val deliveryIntervalTextFormatter: DeliveryIntervalTextFormatter,
    private val togglesRepository: TogglesRepository,
) : (OrderDetailsState?) -> OrderDetailsViewState {

    private val bottomSheetMapper = OrderDetailsBottomSheetStateToViewStateMapper(context, pricesStateMapper, arguments, brandConfigProvider)
    private val bottomButtonMapper = OrderDetailsBottomButtonViewMapper(context)
    private val paymentMapper = BaseViewStatePaymentMapper(context)

    override fun invoke(state: OrderDetailsState?): OrderDetailsViewState {
        val isOfflinePurchase = arguments.purchaseId != null
        val appBarTitle = context.getString(R.string.lp_cart_about_order_title)
        if (state == null) {
            return OrderDetailsViewState(
                appBarTitle = appBarTitle,
                content = OrderDetailsViewState.Content.Loading,
                isContentBlocked = false,
                isPickup = false,
                isOfflinePurchase = isOfflinePurchase,
                bottomSheetViewState = OrderDetailsViewState.BottomSheetViewState(
                    false,
                    OrderDetailsViewState.BottomSheetViewState.Body.ReceiptList(emptyList()),
                ),
                supportBottomSheetViewState = OrderDetailsViewState.SupportBottomSheetViewState(false, SupportViewState()),
                editOrderDialogViewState = OrderDetailsViewState.EditOrderDialogViewState(false, false),
                bottomButtonViewState = OrderDetailsViewState.BottomButtonViewState(false, false, null, null, null, false, null, null),
                qrCodeViewState = OrderDetailsViewState.QrCodeBlockViewState.SuccessLoadingQrCode(false, ""),
            )
        }
        val order = state.order
        val failedEffectError = state.failedEffectError
        val content = when {
            order != null -> mapItems(state)
            failedEffectError != null -> OrderDetailsViewState.Content.Error(
                title = cartErrorTextFormatter.getFullscreenErrorTitle(failedEffectError.error),
                subTitle = cartErrorTextFormatter.getFullscreenErrorSubtitle(failedEffectError.error),
                isLoading = state.isLoading,
            )
            else -> OrderDetailsViewState.Content.Loading
        }
        val qrCodeUrl = state.qrCodeOfOrder.qrCodeUrl
        return OrderDetailsViewState(
            appBarTitle = appBarTitle,
            content = content,
            isContentBlocked = state.isRepeatOrderLoading || state.isTryingToHideOrder,
            isPickup = state.isPickup,
            isOfflinePurchase = isOfflinePurchase,
            bottomSheetViewState = bottomSheetMapper(state),
            supportBottomSheetViewState = OrderDetailsViewState.SupportBottomSheetViewState(
                isShow = state.isSupportDialogShowing,
                supportViewState = state.supportViewState,
            ),
            editOrderDialogViewState = OrderDetailsViewState.EditOrderDialogViewState(
                isShow = state.isShowEditOrderDialog,
                isDescriptionVisible = order?.state?.code?.isAcceptedPickup() == true,
            ),
            bottomButtonViewState = bottomButtonMapper(state),
            qrCodeViewState = if (state.qrCodeOfOrder.isError) {
                OrderDetailsViewState.QrCodeBlockViewState.ErrorLoadingQrCode(
                    isVisible = state.expQrCode,
                    title = context.getString(R.string.lp_cart_qr_reminder),
                    subtitle = "",
                )
            } else {
                OrderDetailsViewState.QrCodeBlockViewState.SuccessLoadingQrCode(
                    isVisible = state.expQrCode && !qrCodeUrl.isNullOrEmpty(),
                    qrCode = qrCodeUrl.orEmpty(),
                )
            },
        )
    }

    private fun mapItems(state: OrderDetailsState): Items {
        val order = requireNotNull(state.order)
        val stateCode = order.state?.code
        val allowEdit = state.supportsOrderEditing && order.isOrderEditable
        val noProductAction = state.noProductActionState.list.firstOrNull { it.id == order.noProductActionId }
        val intervalInput = IntervalFormatInputFactory.fromOrderCreated(
            isPickup = state.isPickup,
            storeOpen = null,
            storeClose = null,
            orderCreatedAt = null,
            assemblyDate = order.deliveryDate,
            deliveryTimeFrom = state.deliveryIntervalState.interval?.timeFrom ?: order.deliveryTimeFrom,
            deliveryTimeTo = state.deliveryIntervalState.interval?.timeTo ?: order.deliveryTimeTo,
            deliveryDate = state.deliveryIntervalState.interval?.date ?: order.deliveryDate,
            ulybkaCheckoutIntervalKind = null,
        )
        val images = order.orderItemList.filter { !it.isSample }.map { it.imageSmallUrl.orEmpty() }
        return Items(
            orderId = order.id,
            isFullscreenLoading = state.isLoading,
            orderStateCode = stateCode,
            orderStatusBlockData = Items.OrderStatusBlockData(
                id = context.getString(R.string.lp_cart_order_number, order.id),
                title = order.state?.title ?: order.status.text,
                gbIcon = null,
                statusIcon = { getOrderStatusIcon(stateCode) },
            ),
            orderStatuses = listOfNotNull(order.state?.description?.takeIf { it.isNotEmpty() }),
            address = order.deliveryAddress,
            addressDescription = order.deliveryAddress,
            isCanEditAddress = allowEdit && !state.isPickup,
            isEditOrderFieldsEnabled = allowEdit,
            isReadyForPickup = stateCode?.isAssembleCompleteOrPreparing() == true,
            deliveryIntervalsData = Items.DeliveryIntervalsData(
                title = deliveryIntervalTextFormatter.formatOrderDetailsInterval(intervalInput),
                blockTitle = deliveryIntervalTextFormatter.orderDetailsBlockTitle(state.isPickup),
                isEditable = allowEdit,
            ),
            points = if (state.withLoyaltyPoints) order.loyalty.points.toInt() else 0,
            receivedStamps = state.orderOfflineDetails?.orderOfflineList?.stamps?.receivedStamps ?: 0,
            isAbsenceGoodsVisible = noProductAction != null,
            absenceGoodsDescription = noProductAction?.text.orEmpty(),
            isCommentToPickerVisible = !order.orderBuyerNote.isNullOrEmpty() || allowEdit,
            commentToPicker = state.commentState.text ?: order.orderBuyerNote.orEmpty(),
            nonClickPaymentStatusText = order.paymentStatusText,
            isTipsToPickerShown = state.pickerLayoutId != null && !order.tipsSentToPicker,
            isTipsToCourierShown = state.courierLayoutId != null && !order.tipsSentToCourier,
            paymentMethodData = Items.PaymentMethodData(
                icon = BaseViewStatePaymentMapper.getIcon(order.paymentTypeId, order.creditCard?.paymentSystem),
                subtitle = paymentMapper.getTitle(
                    order.creditCard?.maskedPan.orEmpty(),
                    order.paymentTypeId,
                    order.creditCard?.paymentSystem,
                ),
            ),
            canEditPayments = !state.isNeedToLockEditPayments && state.expEditPaymentType && (
                stateCode?.isAcceptedPlannedOrExpress() == true ||
                    (stateCode?.isAcceptedPickup() == true && !order.isIdVerificationRequired)
                ),
            customerInfo = order.orderPaymentInfo?.mobile.orEmpty(),
            significantErrorMessageData = null,
            summaryPaySum = pricesStateMapper.formatCostWithOptionalFractionPart(order.paySum),
            productIcons = images,
            productsIconState = images,
            bottomButtonsViewState = Items.BottomButtonsViewState(
                orderId = order.id,
                offlineOrderId = arguments.purchaseId,
                deliveryType = order.deliveryType,
                deliveryDate = order.deliveryDate,
                isOrderIsPickup = state.isPickup,
                isOrderEditable = allowEdit,
                isOrderHasReceipts = order.paymentCheckLinks.isNotEmpty() || order.refundCheckLinks.isNotEmpty(),
                isOrderRateNew = state.isOrderRateNew,
                isPurchaseRateNew = state.isPurchaseRateNew,
                readyForRate = state.readyForRate,
                hasFeedback = order.feedback == true,
                isLoadingPaymentType = state.isPickerPaymentLoading,
                isRepeatingInProgress = state.isRepeatOrderLoading,
                isHideOrderInProgress = state.isTryingToHideOrder,
                isWillBeSoon = state.isWillBeSoon,
                hideOrderDialogViewState = Items.HideOrderDialogViewState(state.isOrderHideDialogShowing),
            ),
        )
    }
}
