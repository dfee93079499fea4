/*
 * Bundles five separately kept interval lists with an alcohol flag, false by default, and an
 * optional error list, null unless supplied; flattenForCheckout reads four of the lists.
 */
package com.torletor.platform.cart.entity.order

import com.torletor.platform.cart.entity.DeliveryInterval

data class DeliveryIntervalLists(
    val deliveryIntervalList: List<DeliveryInterval>,
    val deliveryPlannedIntervalList: List<DeliveryInterval>,
    val deliveryPickupExpressIntervalList: List<DeliveryInterval>,
    val deliveryPickupIntervalList: List<DeliveryInterval>,
    val deliveryPlannedProIntervalList: List<DeliveryInterval>,
    val cartHasAlcohol: Boolean = false,
    val errorList: List<Error>? = null
) {

    /**
     * Each error pairs a class string with its description text.
     */
    data class Error(
        val errorClass: String,
        val description: String
    )
}
