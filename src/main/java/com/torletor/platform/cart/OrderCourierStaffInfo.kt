/*
 * Staff details for an order's courier: whether it is a taxi courier.
 */
package com.torletor.platform.cart

data class OrderCourierStaffInfo(
    val isTaxiCourier: Boolean
)
