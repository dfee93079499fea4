/*
 * Function value that reports a check order pop-up with the given string to cart analytics.
 */
package com.torletor.platform.orderdetails.mvi.middleware.adapter

import com.torletor.platform.cart.analytics.CartAnalytics

class PopUpCheckOrderFunction(private val analytics: CartAnalytics) : (String) -> Unit {
    override fun invoke(value: String) = analytics.popUpCheckOrder(value)
}
