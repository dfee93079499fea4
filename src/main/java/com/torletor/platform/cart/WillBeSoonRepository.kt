/*
 * Per-order flags keyed by order id: one is set with no value, the push variant is set explicitly
 * to true or false.
 */
package com.torletor.platform.cart

interface WillBeSoonRepository {
    fun isWillBeSoon(orderId: String): Boolean
    fun isWillBeSoonFromPush(orderId: String): Boolean
    fun willBeSoon(orderId: String)
    fun willBeSoonFromPush(orderId: String, value: Boolean)
}
