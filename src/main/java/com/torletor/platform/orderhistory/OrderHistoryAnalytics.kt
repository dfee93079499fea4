package com.torletor.platform.orderhistory

/**
 * Each method reports one user event. Values such as dates, sums and statuses are passed as
 * strings, so callers format them before calling.
 */
interface OrderHistoryAnalytics {
    fun cancelOrderPressed(orderUuid: String)

    fun changeTabOrderHistoryPressed(tabStatus: String)

    fun comingSoonPressed(fabType: String)

    /**
     * The Boolean flags are nullable, so implementations get three states (true, false, null) and
     * must not treat null as false.
     */
    fun editAddressPressed(orderUuid: String, isTimeChanged: Boolean?, isAddressChanged: Boolean?)

    fun editAddressSuccess(orderUuid: String, isTimeChanged: Boolean?, isAddressChanged: Boolean?)

    fun editCommentPickerSuccess(orderUuid: String, comment: String)

    fun editDeliveryTimePressed(orderUuid: String, deliveryTime: String)

    /**
     * Old and new period and day are passed side by side, so one event carries both ends of the
     * change.
     */
    fun editDeliveryTimeSuccess(orderUuid: String, oldPeriod: String, oldDay: String, newPeriod: String, newDay: String, deliveryTime: String)

    fun editOrderPressed(orderUuid: String, deliveryType: String)

    fun editPaymentMethodPressed(orderUuid: String, oldMethod: String, oldProvider: String, newMethod: String, newProvider: String, orderDate: String)

    fun editPickerCommentPressed(orderUuid: String, comment: String)

    fun editTypeOfReplacementPressed(orderUuid: String, typeOfReplacement: String)

    fun editTypeOfReplacementSuccess(orderUuid: String, oldDeliveryType: String)

    fun generalEditingPagePress(choiceParametr: String, orderUuid: String, deliveryType: String)

    fun generalEditingPageShown(orderUuid: String, deliveryType: String, oldPeriod: String, oldDay: String, orderDate: String, isChangingAddress: Boolean?, isChangingPickupAddress: Boolean?)

    fun hideOrderPressed(orderUuid: String)

    fun onboardingEditingOrderStep4Shown(orderUuid: String, oldPeriod: String, oldDay: String, screenType: String)

    fun orderChatPressed(orderUuid: String)

    fun orderCheckPressed(orderUuid: String)

    fun orderDetailPressed(orderUuid: String, headerStatus: String, totalSum: String, paymentMethod: String, paymentProvider: String)

    fun orderHistoryControlPressed(item: String)

    fun orderHistoryGoShoppingPressed()

    fun orderHistoryOrderPressed(tabStatus: String, orderUuid: String)

    fun placeCncPressed(orderUuid: String)

    fun popupCheckOrder(orderUuid: String)

    fun qrCodePressed(orderUuid: String)

    /**
     * Takes no order UUID; the QR text and the CNC flag are the only context.
     */
    fun qrShown(textQr: String, isCncConfirm: Boolean)

    fun repeatOrderPressed(orderUuid: String)

    fun repeatPaymentPressed(orderUuid: String, orderDate: String)

    fun resetStateCanAcceptEarly(orderUuid: String)

    /**
     * Every parameter may be null, so implementations must accept a call where none is known.
     */
    fun viewOrderHistory(orderDate: String?, withAddresses: Boolean?, pickupAddress: String?)
}
