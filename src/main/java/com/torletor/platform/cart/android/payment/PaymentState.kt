/*
 * Holds the whole payment-selection UI state as an immutable data class. It also has a helper that
 * picks a display title for the 980 payment entry. The helper checks paymentTypeNames first and
 * then falls back to the bound payment types.
 */
package com.torletor.platform.cart.android.payment

import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType

// 980 is the id under which Yandex Pay is registered, both as payment type and as payment system
internal fun PaymentState.resolveYandexPayTitle(): String {
    // A name mapped under 980 wins only when it is not blank. A blank or missing entry falls
    // through to the bindings list.
    val yandexPayName = paymentTypeNames[980]
        ?.takeIf(String::isNotBlank)
    if (yandexPayName != null) {
        return yandexPayName
    }

    // This matches on the string "980" in paymentSystemId. If no binding matches, or the first
    // match has a blank name, the result is an empty string, never null.
    return paymentTypes
        .firstOrNull { binding: Bindings ->
            binding.paymentSystemId == "980"
        }
        ?.name
        ?.takeIf(String::isNotBlank)
        .orEmpty()
}

data class PaymentState(
    val loading: Boolean,
    val paymentTypes: List<Bindings>,
    val selectedPaymentType: PaymentType?,
    val defaultPaymentMethod: PaymentType?,
    val error: Throwable?,
    val payWithoutBinding: Boolean,
    val isReadyForSPay: Boolean,
    val sbpEnabled: Boolean,
    val sberAvailable: Boolean,
    val yandexPayAvailable: Boolean,
    val dialog: DialogState,
    val editState: Boolean,
    val isRemoving: Boolean,
    val isPickup: Boolean,
    val editStateWithoutOrder: Boolean,
    val isPaymentBottomSheetOpen: Boolean,
    val isShowRemovePaymentDialog: Boolean,
    val isOpenConfirmChangePaymentDialog: Boolean,
    val cartHasAdultGoods: Boolean,
    val paymentTypesLoading: Boolean,
    val paymentsActionList: List<Int>,
    val isSbpBannerVisible: Boolean,
    val isSbpFormOpened: Boolean,
    val isOfflinePayAvailable: Boolean,
    val isIdVerificationRequired: Boolean,
    val paymentTypeNames: Map<Int, String>,
    val fromAddCard: Boolean = false
) {

    /**
     * Builds a starting state where every flag is false, lists and the map are empty, and nullable
     * fields are null. Only the dialog is supplied, and fromAddCard keeps its default of false.
     */
    constructor(dialog: DialogState) : this(
        false, emptyList(), null, null, null, false, false, false, false, false,
        dialog,
        false, false, false, false, false, false, false, false, false,
        emptyList(), false, false, false, false, emptyMap()
    )

    enum class DialogType {
        SBERBANK
    }

    data class DialogState(
        val isOpen: Boolean,
        val type: DialogType
    )
}
