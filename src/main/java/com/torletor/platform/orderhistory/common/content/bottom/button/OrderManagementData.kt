/*
 * Bundles the bottom-sheet data for eleven order states, such as accepted, building, delivering,
 * delayed, cancelled and offline purchases, into one internal value so callers can pass it around
 * together.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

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
    val getByQrCode: GetByQrCodeClientData
)
