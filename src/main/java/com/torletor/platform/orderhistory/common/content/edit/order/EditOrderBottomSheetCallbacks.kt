/*
 * Groups the click handlers the edit-order sheet forwards to its rows, plus the onboarding close
 * action and an analytics hook that takes a nullable order id.
 */
package com.torletor.platform.orderhistory.common.content.edit.order

internal class EditOrderBottomSheetCallbacks(
    val onMyGoodsClick: () -> Unit,
    val onAddressClick: () -> Unit,
    val onDeliveryIntervalClick: () -> Unit,
    val onInAbsenceGoodsClick: () -> Unit,
    val onCommentToPickerClick: () -> Unit,
    val onEditPaymentClick: () -> Unit,
    val closeOnboardEditPayment: () -> Unit,
    val analyticsEditPaymentsOnboardingShown: (orderId: String?) -> Unit
)
