/*
 * Describes a payment screen's state as one immutable data class, with nested data classes for the
 * fullscreen error, a dialog, order details and each listed payment method. As data classes they
 * get value equality and copy(), so a new state is built by copying the previous one with some
 * fields changed.
 */
package com.torletor.platform.cart.android.payment

import com.torletor.platform.cart.entity.payment.PaymentType

/**
 * No field has a default value, so every direct construction must pass all of them, while copy()
 * can change just a few.
 */
data class PaymentViewState(
    val newPaymentMethods: List<PaymentMethodItem>,
    val bindingsPaymentMethods: List<PaymentMethodItem>,
    val isLoading: Boolean,
    val applyButtonEnabled: Boolean,
    val isEmptyStateVisible: Boolean,
    val fullscreenErrorViewState: FullscreenErrorViewState,
    val isWithoutOrder: Boolean,
    val isLoadingWithoutOrder: Boolean,
    val editStateWithoutOrder: Boolean,
    val removeDialogViewState: Boolean,
    val isLoadingRemove: Boolean,
    val newPaymentBottomSheetState: Boolean,
    val dialogViewState: DialogViewState,
    val isTaldaVelAvailable: Boolean,
    val isSbpEnabled: Boolean,
    val isYandexPayAvailable: Boolean,
    val yandexPayTitle: String,
    val isPayWithoutBindingAvailable: Boolean,
    val isRepeatPayment: Boolean,
    val isCanPayBySdkSber: Boolean,
    val isFromCheckout: Boolean,
    val isEmbedded: Boolean,
    val isEditPayments: Boolean,
    val isNotificationOfflinePayVisible: Boolean,
    val isAdultWarningVisible: Boolean,
    val paymentsActionList: List<Int>,
    val isSbpBannerVisible: Boolean,
    val isVisibleEditPaymentMethodButton: Boolean,
    val buttonText: String,
    val isShowCancelPaymentDialog: Boolean,
    val orderInfo: OrderInfoViewState?
) {

    data class FullscreenErrorViewState(
        val isVisible: Boolean,
        val title: String,
        val subtitle: String
    )

    data class DialogViewState(
        val isShow: Boolean,
        val text: String
    )

    /**
     * Both fields are nullable and orderInfo itself may be null, so readers must handle absence at
     * either level.
     */
    data class OrderInfoViewState(
        val orderId: String?,
        val orderType: String?
    )

    /**
     * Only paymentType, title, iconId and action are required; subtitle defaults to null and each
     * flag to false.
     */
    data class PaymentMethodItem(
        val paymentType: PaymentType,
        val title: String,
        val subtitle: String? = null,
        val iconId: Int,
        val isPending: Boolean = false,
        val action: PaymentMethodAction,
        val isWrong: Boolean = false,
        val isComfortBadgeVisible: Boolean = false,
        val isPromoBadgeVisible: Boolean = false
    )
}
