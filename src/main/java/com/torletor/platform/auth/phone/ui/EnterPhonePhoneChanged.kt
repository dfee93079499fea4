/*
 * Wraps each new phone string in a PhoneChanged intent and passes it to the intent callback.
 */
package com.torletor.platform.auth.phone.ui

import com.torletor.platform.auth.phone.intent.EnterPhoneIntent

internal class EnterPhonePhoneChanged(
    private val onIntent: (EnterPhoneIntent) -> Unit
) : (String) -> Unit {
    override fun invoke(phone: String) {
        onIntent(EnterPhoneIntent.PhoneChanged(phone))
    }
}
