/*
 * Item key function that returns null for any item it is given.
 */
package com.torletor.platform.cart.deliveryinterval

internal object DayChipsItemKeyNull : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = null
}
