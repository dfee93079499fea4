/*
 * Launch options carried by OpenCardOne; all flags default off except needToShowAuth, and source
 * defaults to null.
 */
package com.lansatec.cardnumberone.api

data class CardOneArguments(
    val isFromPush: Boolean = false,
    val needToShowAuth: Boolean = true,
    val needScrollToCoupons: Boolean = false,
    val needSendDeeplinkAnalytics: Boolean = false,
    val source: String? = null
)
