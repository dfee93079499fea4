/*
 * Holds the values an edit-order view shows: the order summary, the product icons, the address,
 * the delivery interval, optional notes and the payment-editing state, each paired with Boolean
 * flags.
 */
package com.torletor.platform.orderstatus.content.editorder

import com.torletor.platform.cart.analytics.PaymentMethodBlockReason

import kotlinx.collections.immutable.ImmutableList

/**
 * Only orderId and paymentMethodBlockReason may be null, so code that reads them must handle their
 * absence.
 */
data class EditOrderBody(
    val title: String,
    val orderInfo: String,
    val productIcons: ImmutableList<String>,
    val addressDescription: String,
    val deliveryIntervalValue: String,
    val isAbsenceGoodsVisible: Boolean,
    val absenceGoodsDescription: String,
    val isCommentToPickerVisible: Boolean,
    val commentToPicker: String,
    val isPickup: Boolean,
    val isAddressEditable: Boolean,
    val editPaymentData: EditPaymentData,
    val isShowPaymentsOnboarding: Boolean,
    val orderId: String?,
    val paymentMethodBlockReason: PaymentMethodBlockReason?
) {
    /**
     * Payment fields are nested as one value, so they are compared and copied as a unit.
     */
    data class EditPaymentData(
        val iconPayment: Int,
        val isVisibleEditPaymentType: Boolean,
        val isEnabledEditPaymentType: Boolean,
        val maskedPan: String
    )
}
