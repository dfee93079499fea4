package com.torletor.platform.orderdetails

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.android.noproductactions.NoProductActionsViewState
import com.torletor.platform.cart.android.receipt.ReceiptDataViewState
import com.torletor.platform.cart.android.viewstate.entity.OrderStatusIcon
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderdetails.ui.StoreTypeGbIcon
import com.torletor.platform.support.ui.SupportViewState
import java.util.Date

data class OrderDetailsViewState(
    val appBarTitle: String,
    val content: Content?,
    val isContentBlocked: Boolean,
    val isPickup: Boolean,
    val isOfflinePurchase: Boolean,
    val bottomSheetViewState: BottomSheetViewState,
    val supportBottomSheetViewState: SupportBottomSheetViewState,
    val editOrderDialogViewState: EditOrderDialogViewState,
    val bottomButtonViewState: BottomButtonViewState,
    val qrCodeViewState: QrCodeBlockViewState,
) {

    sealed interface Content {
        data object Loading : Content

        data class Error(
            val title: String,
            val subTitle: String,
            val isLoading: Boolean,
        ) : Content

        data class Items(
            val orderId: String,
            val isFullscreenLoading: Boolean,
            val orderStateCode: OrderStateCode?,
            val orderStatusBlockData: OrderStatusBlockData,
            val orderStatuses: List<String>,
            val address: String,
            val addressDescription: String,
            val isCanEditAddress: Boolean,
            val isEditOrderFieldsEnabled: Boolean,
            val isReadyForPickup: Boolean,
            val deliveryIntervalsData: DeliveryIntervalsData,
            val points: Int,
            val receivedStamps: Int,
            val isAbsenceGoodsVisible: Boolean,
            val absenceGoodsDescription: String,
            val isCommentToPickerVisible: Boolean,
            val commentToPicker: String,
            val nonClickPaymentStatusText: String,
            val isTipsToPickerShown: Boolean,
            val isTipsToCourierShown: Boolean,
            val paymentMethodData: PaymentMethodData,
            val canEditPayments: Boolean,
            val customerInfo: String,
            val significantErrorMessageData: SignificantErrorMessageData?,
            val summaryPaySum: String,
            val productIcons: List<Any>,
            val productsIconState: List<String>,
            val bottomButtonsViewState: BottomButtonsViewState,
        ) : Content {

            data class OrderStatusBlockData internal constructor(
                val id: String,
                val title: String,
                internal val gbIcon: StoreTypeGbIcon?,
                val statusIcon: @Composable () -> OrderStatusIcon?,
            )

            data class DeliveryIntervalsData(
                val title: String,
                val blockTitle: String,
                val isEditable: Boolean,
            )

            data class PaymentMethodData(
                val icon: Int,
                val subtitle: String,
            )

            data class SignificantErrorMessageData(val onClick: () -> Unit)

            data class BottomButtonsViewState(
                val orderId: String,
                val offlineOrderId: String?,
                val deliveryType: String?,
                val deliveryDate: Date?,
                val isOrderIsPickup: Boolean,
                val isOrderEditable: Boolean,
                val isOrderHasReceipts: Boolean,
                val isOrderRateNew: Boolean,
                val isPurchaseRateNew: Boolean,
                val readyForRate: Boolean,
                val hasFeedback: Boolean,
                val isLoadingPaymentType: Boolean,
                val isRepeatingInProgress: Boolean,
                val isHideOrderInProgress: Boolean,
                val isWillBeSoon: Boolean,
                val hideOrderDialogViewState: HideOrderDialogViewState,
            )

            data class HideOrderDialogViewState(val isShow: Boolean)
        }
    }

    data class BottomSheetViewState(
        val isShow: Boolean,
        val body: Body,
    ) {
        sealed interface Body {
            val title: String get() = ""

            data class NoProduct(
                override val title: String,
                val noProductActionsViewState: NoProductActionsViewState,
            ) : Body

            data class CommentToPicker(
                override val title: String,
                val countText: String,
                val maxSymbolsReached: Boolean,
                val comment: String,
                val isLoading: Boolean,
            ) : Body

            data class Summary(
                val priceSum: String?,
                val deliveryPrice: String,
                val packagePrice: String,
                val economy: String?,
                val promoTitle: String,
                val promoDiscount: String?,
                val promoName: String?,
                val loyalty: String?,
                val stampsDebited: String?,
                val totalSum: String?,
                val totalEconomy: String?,
                val isPickup: Boolean,
                val isReserved: Boolean,
                val columnSum: String?,
                val twentyProductsTitle: String?,
                val loyaltyPointsNow: String?,
            ) : Body

            data class ReceiptList(val receipts: List<ReceiptDataViewState>) : Body
        }
    }

    data class SupportBottomSheetViewState(
        val isShow: Boolean,
        val supportViewState: SupportViewState,
    )

    data class EditOrderDialogViewState(
        val isShow: Boolean,
        val isDescriptionVisible: Boolean,
    )

    data class BottomButtonViewState(
        val isVisible: Boolean,
        val enabled: Boolean,
        val text: String?,
        val orderId: String?,
        val buttonType: ButtonType?,
        val isOrderIsPickup: Boolean,
        val deliveryDate: Date?,
        val deliveryType: String?,
        val isPrimaryButton: Boolean = true,
    ) {
        enum class ButtonType {
            EDIT_ORDER,
            CONTINUE_EDIT_ORDER,
            WILL_BE_SOON,
            RATE_ORDER,
            REPEAT_PAYMENT,
            REPEAT_ORDER,
        }
    }

    sealed interface QrCodeBlockViewState {
        val isVisible: Boolean

        data class SuccessLoadingQrCode(
            override val isVisible: Boolean,
            val qrCode: String,
        ) : QrCodeBlockViewState

        data class ErrorLoadingQrCode(
            override val isVisible: Boolean,
            val title: String,
            val subtitle: String,
        ) : QrCodeBlockViewState
    }
}
