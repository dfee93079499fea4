/*
 * Wraps a checkbox value in an AdvertisingMailingChanged intent and forwards it to the wrapped
 * function.
 */
package com.torletor.platform.auth.phone.ui

import com.torletor.platform.auth.phone.intent.EnterPhoneIntent

private class AdvertisingMailingChangedHandler(
    private val function: (EnterPhoneIntent) -> Unit,
) : (Any) -> Unit {
    /**
     * Any argument that is not a Boolean throws ClassCastException.
     */
    override fun invoke(checked: Any) = function(EnterPhoneIntent.AdvertisingMailingChanged(checked as Boolean))
}
