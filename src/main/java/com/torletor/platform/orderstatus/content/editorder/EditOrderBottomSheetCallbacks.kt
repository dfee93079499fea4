/*
 * Bundles nine lambdas so that a caller passes one object. Only
 * analyticsEditPaymentsOnboardingShown takes an argument, a String. As a plain class, it has no
 * value equality.
 */
package com.torletor.platform.orderstatus.content.editorder

class EditOrderBottomSheetCallbacks(
    val onMyGoodsClick: () -> Unit,
    val onAddressClick: () -> Unit,
    val onFindPickupLocationClick: () -> Unit,
    val onDeliveryIntervalClick: () -> Unit,
    val onInAbsenceGoodsClick: () -> Unit,
    val onCommentToPickerClick: () -> Unit,
    val onEditPaymentClick: () -> Unit,
    val closeOnboardEditPayment: () -> Unit,
    val analyticsEditPaymentsOnboardingShown: (String) -> Unit
)
