/*
 * Carries an optional cashback string and a split flag, both unset by default.
 */
package com.yandex.pay.wigets.button.properties

data class YPayButtonPersonalization(
    val cashback: String? = null,
    val hasSplit: Boolean = false,
)
