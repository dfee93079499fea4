package com.torletor.platform.orderdetails.mvi

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.TipsRecipient
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderOfflineDetails
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.netcliententity.ApiError
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.view.state.LifecycleState

data class OrderDetailsState(
    val isLoading: Boolean,
    val orderId: String?,
    val order: Order?,
    val isBottomSheetShowing: Boolean,
    val bottomSheetDataState: BottomSheetDataState,
    val addresses: List<UserAddress>,
    val pickupStores: List<Any?>,
    val commentState: CommentState,
    val noProductActionState: NoProductActionState,
    val deliveryIntervalState: DeliveryIntervalState,
    val snackbarType: SnackbarType?,
    val snackbarData: Any?,
    val failedEffectError: FailedEffectError?,
    val isOrderHideDialogShowing: Boolean,
    val isTryingToHideOrder: Boolean,
    val isSupportDialogShowing: Boolean,
    val isPickerPaymentLoading: Boolean,
    val addressRequestCode: String,
    val isNeedToLockEditPayments: Boolean,
    val isOrderRateNew: Boolean,
    val isRepeatOrderLoading: Boolean,
    val onLifecycleState: LifecycleState,
    val supportViewState: SupportViewState,
    val isPickup: Boolean,
    val orderOfflineDetails: OrderOfflineDetails?,
    val qrCodeOfOrder: QrCodeOfOrder,
    val expQrCode: Boolean,
    val withCancelButtonFF: Boolean,
    val pickerLayoutId: String?,
    val courierLayoutId: String?,
    val withProductBarcodeFF: Boolean,
    val withCrossSellingFromOrderDetailsFF: Boolean,
    val isPurchaseRateNew: Boolean,
    val isWillBeSoon: Boolean,
    val withLoyaltyPoints: Boolean,
    val supportsOrderEditing: Boolean,
    val expWithoutADoorbellEnabled: Boolean,
    val showReceipt: Boolean,
    val showReceiptsList: Boolean,
    val expEditPaymentType: Boolean,
    val embeddedDeliveryPickupText: String?,
    val embeddedDeliveryDeliveryText: String,
    val lastTipsRecipient: TipsRecipient? = null,
    val goodsItemList: List<Goods>? = null,
    val readyForRate: Boolean = false,
    val isShowEditOrderDialog: Boolean = false,
) {

    enum class BottomSheetDataState {
        NO_PRODUCT,
        COMMENT_TO_PICKER,
        RECEIPT_LIST,
        SUMMARY,
        OFFLINE_SUMMARY,
    }

    data class CommentState(
        val isSending: Boolean,
        val text: String?,
        val unsavedComment: String? = null,
    )

    data class NoProductActionState(
        val actionId: Int?,
        val noProductActionId: Int?,
        val selected: Int?,
        val isSending: Boolean,
        val list: List<NoProductAction> = emptyList(),
    )

    data class DeliveryIntervalState(val interval: DeliveryInterval?)

    data class QrCodeOfOrder(
        val qrCodeUrl: String?,
        val isError: Boolean,
    )

    data class FailedEffectError(
        val failedEffect: OrderDetailsEffect,
        val error: BaseNetworkError,
        val userError: ApiError?,
    )

    sealed interface SnackbarType {
        data object CommentSent : SnackbarType
        data class Error(val throwable: Throwable) : SnackbarType
        data class ErrorNew(val error: BaseError) : SnackbarType
        data object PickupIntervalSuccess : SnackbarType
        data object DeliveryIntervalSuccess : SnackbarType
        data object NoProductChanged : SnackbarType
        data object StatusBlockClipboardCopy : SnackbarType
        data object AddressSuccessfullyChanged : SnackbarType
        data object WillBeSoon : SnackbarType

        sealed interface OrderHide : SnackbarType {
            data object Failure : OrderHide
        }

        sealed interface Tips : SnackbarType {
            data object SuccessToPicker : Tips
            data object SuccessToCourier : Tips
        }
    }
}
