/*
 * An immutable value carrying one experiment flag, ignoresPromocodeDiscountInDelivery.
 */
package com.torletor.platform.cart.android.deliverypriceinfo

data class DeliveryPriceInfoExperimentParams(
    val ignoresPromocodeDiscountInDelivery: Boolean
)
