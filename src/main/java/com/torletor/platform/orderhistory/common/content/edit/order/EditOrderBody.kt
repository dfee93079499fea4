/*
 * Immutable snapshot of what the edit-order sheet shows: display texts, product icon strings,
 * visibility and editability flags, payment row data and analytics context.
 * EditOrderBottomSheetItems reads it field by field to choose which rows appear and how they
 * behave.
 */
package com.torletor.platform.orderhistory.common.content.edit.order

import androidx.annotation.DrawableRes
import com.torletor.platform.orderhistory.analytics.OrderHistoryAnalyticsTypes.PaymentMethodBlockReason
import kotlinx.collections.immutable.ImmutableList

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
     * Payment row state, where iconPayment must be a drawable resource id and the row is drawn
     * only while isVisibleEditPaymentType is true.
     */
    data class EditPaymentData(
        @DrawableRes val iconPayment: Int,
        val isVisibleEditPaymentType: Boolean,
        val isEnabledEditPaymentType: Boolean,
        val maskedPan: String
    )
}
