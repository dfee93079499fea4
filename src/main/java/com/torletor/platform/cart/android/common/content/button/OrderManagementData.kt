/*
 * Bundles the bottom sheet data for each order screen, which the order content composables pick
 * from by state.
 */
package com.torletor.platform.cart.android.common.content.button

/**
 * Every field is non-null, so data for every screen must be built before any sheet is shown.
 */
internal data class OrderManagementData(
	val acceptedData: AcceptedBottomSheetData,
	val buildData: BuildBottomSheetData,
	val deliveringData: DeliveringBottomSheetData,
	val deliveredData: DeliveredBottomSheetData,
	val delayData: DelayBottomSheetData,
	val paymentFailureData: PaymentFailureBottomSheetData,
	val cancelledData: CancelledBottomSheetData,
	val orderUpdatingContent: OrderUpdatingBottomSheetData,
	val waitingForClient: WaitingForClientData,
	val offlinePurchasesData: OfflinePurchasesBottomSheetData,
	val getByQrCode: GetByQrCodeClientData,
)
