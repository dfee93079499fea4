/*
 * Declares a set of callbacks that all return nothing, so implementations only receive values.
 * Most take an order identifier or number, some with tab, picker or delivery labels and optional
 * flags. Nothing here fixes a call order or shared state, and callers decide which callback runs
 * for which action.
 */
package com.torletor.platform.orderhistory

interface OrderHistoryAnalytics {
    fun cancelOrderPressed(orderUuid: String)

    fun changeTabOrderHistoryPressed(tabStatus: String)

    fun comingSoonPressed(fabType: String)

    /**
     * Both change flags are nullable, so a caller can pass null for either one instead of false.
     */
    fun editAddressPressed(orderUuid: String, isTimeChanged: Boolean?, isAddressChanged: Boolean?)

    fun editAddressSuccess(orderUuid: String, isTimeChanged: Boolean?, isAddressChanged: Boolean?)

    fun editCommentPickerSuccess(orderUuid: String, comment: String)

    fun editDeliveryTimePressed(orderUuid: String, deliveryTime: String)

    /**
     * Old and new period and day arrive as separate strings in one call, so an implementation gets
     * both sides of the change together.
     */
    fun editDeliveryTimeSuccess(orderUuid: String, oldPeriod: String, oldDay: String, newPeriod: String, newDay: String, deliveryTime: String)

    fun editOrderPressed(orderUuid: String, deliveryType: String)

    /**
     * Every parameter here is nullable, unlike most callbacks, which require a non-null order
     * identifier.
     */
    fun editPaymentMethodPressed(orderNumber: String?, userId: String?, inviteKey: String?, orderType: String?, methodCode: String?, paymentType: String?)

    fun editPickerCommentPressed(orderNumber: String, orderType: String?)

    fun editTypeOfReplacementPressed(orderNumber: String, orderType: String?)

    fun editTypeOfReplacementSuccess(orderUuid: String, oldDeliveryType: String)

    fun generalEditingPagePress(choiceParametr: String, orderUuid: String, deliveryType: String)

    fun generalEditingPageShown(orderType: String?, userId: String?, inviteKey: String?, deliverySlot: String?, deliveryMethod: String?, paymentType: Boolean?, deliveryAddress: Boolean?)

    fun hideOrderPressed(orderUuid: String)

    fun onboardingEditingOrderStep4Shown(orderType: String?, userId: String?, inviteKey: String?, methodCode: String?)

    fun orderChatPressed(orderUuid: String)

    fun orderCheckPressed(orderUuid: String)

    fun orderDetailPressed(inviteKey: String?, userId: String?, orderId: String, orderStateCode: String?, orderStateTitle: String?)

    fun orderHistoryControlPressed(item: String)

    /**
     * This is the only callback with no parameters.
     */
    fun orderHistoryGoShoppingPressed()

    fun orderHistoryOrderPressed(tabStatus: String, orderUuid: String)

    fun placeCncPressed(orderUuid: String)

    fun popupCheckOrder(orderUuid: String)

    fun qrCodePressed(orderUuid: String)

    /**
     * Takes the QR text itself and a non-null flag, not an order identifier.
     */
    fun qrShown(textQr: String, isCncConfirm: Boolean)

    fun repeatOrderPressed(orderUuid: String)

    fun repeatPaymentPressed(orderUuid: String, orderDate: String)

    fun resetStateCanAcceptEarly(orderUuid: String)

    fun viewOrderHistory(orderDate: String?, withAddresses: Boolean?, pickupAddress: String?)
}
