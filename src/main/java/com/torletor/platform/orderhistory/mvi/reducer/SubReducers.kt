/*
 * Holds one of each sub-reducer used for the order history state. Entries written with a
 * constructor call get a fresh instance per holder, while the others are referenced by name
 * without construction. The shown reducer classes keep no fields, so separate instances carry no
 * state of their own.
 */
package com.torletor.platform.orderhistory.mvi.reducer

internal class SubReducers {
    val itemsReducer = ItemsReducer

    val repeatOrderReducer = RepeatOrderReducer()

    val editOrderDialogReducer = EditOrderDialogReducer

    val hideOrderReducer = OrderHideReducer()

    val optionsBottomSheetReducer = OptionsBottomSheetReducer()

    val receiptsBottomSheetReducer = ReceiptsBottomSheetReducer()

    val authorizationCheckReducer = AuthorizationCheckReducer

    val editOrderBottomSheetReducer = EditOrderBottomSheetReducer

    val noProductReducer = NoProductReducer

    val addressReducer = AddressReducer

    val commentReducer = CommentReducer

    val deliveryIntervalsReducer = DeliveryIntervalsReducer

    val loadOrderReducer = LoadOrderReducer

    val tabOrderHistoryReducer = TabsHistoryOrderReducer()

    val willBeSoonReducer = WillBeSoonReducer()

    val loadQrCodeReducer = QrCodeReducer()

}
