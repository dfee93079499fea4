/*
 * Groups checkout settings and experiment switches into one immutable value, whose defaults
 * describe a checkout with every option off.
 */
package com.torletor.kmp.cart.checkout.mvi

/**
 * Some switches are nullable Booleans, so null stays distinct from false: expPinCreateButton and
 * expTwoIntervals default to false, while expWithoutADoorbellEnabled and expCheckoutEmailCollect
 * default to null.
 */
data class CheckoutConfig(
    val deliveryType: CartDeliveryType? = null,
    val showQrCnc: Boolean = false,
    val initialPaymentSnackbarType: CheckoutSnackbarType? = null,
    val supportsLoyaltyPoints: Boolean = false,
    val supportsLeaveOrderAtDoorOption: Boolean = false,
    val expCanAcceptEarly: Boolean = false,
    val isSbpBannerShow: Boolean = false,
    val expPinCreateButton: Boolean? = false,
    val expWithoutADoorbellEnabled: Boolean? = null,
    val expAutoFillCoupon: Boolean = false,
    val expLeaveOrderAtDoor: Boolean = false,
    val expLeaveOrderAtDoorNew: Boolean = false,
    val expFromStoreMyself: Boolean = false,
    val expTwoIntervals: Boolean? = false,
    val expCheckoutEmailCollect: Boolean? = null,
    val supportsPickerComment: Boolean = false,
    val supportsCheckoutSettingsStep: Boolean = false,
)
