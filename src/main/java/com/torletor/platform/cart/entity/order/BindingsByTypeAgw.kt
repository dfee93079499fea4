/*
 * Pairs a numeric payment type id with a list of unchecked element type.
 */
package com.torletor.platform.cart.entity.order

import java.util.ArrayList

data class BindingsByTypeAgw(
    val paymentTypeId: Int,
    val list: ArrayList<*>
)
