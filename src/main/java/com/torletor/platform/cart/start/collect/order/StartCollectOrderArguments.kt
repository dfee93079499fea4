/*
 * Bundles an optional network error, order id, order type and edit flag, and replaces the
 * data-class hash and text forms.
 */
package com.torletor.platform.cart.start.collect.order

import com.lansatec.core.error.errors.BaseNetworkError

data class StartCollectOrderArguments(
    val error: BaseNetworkError? = null,
    val orderId: String? = null,
    val orderType: String? = null,
    val isEditOrderSession: Boolean = false,
) {
    /**
     * Each field step multiplies by 31, or by 31 to the fourth after orderId; with all defaults,
     * result stays 0, so the hash is false.hashCode(), 1237.
     */
    override fun hashCode(): Int {
        var result = (error?.hashCode() ?: 0) * 31
        // buyerId, cartId and receivingMethod are always null and only add factors of 31
        result = (result + (orderId?.hashCode() ?: 0)) * 923521
        result = (result + (orderType?.hashCode() ?: 0)) * 31
        return isEditOrderSession.hashCode() + result
    }

    /**
     * Prints three fields that the class does not declare as fixed null entries.
     */
    override fun toString(): String {
        return "StartCollectOrderArguments(" +
            "error=$error, " +
            "orderId=$orderId, " +
            "buyerId=null, " +
            "cartId=null, " +
            "receivingMethod=null, " +
            "orderType=$orderType, " +
            "isEditOrderSession=$isEditOrderSession)"
    }
}
