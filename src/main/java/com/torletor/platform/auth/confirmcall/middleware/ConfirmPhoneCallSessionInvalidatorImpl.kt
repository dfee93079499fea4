/*
 * Holds a no-argument callback, given by the caller, that can be invoked later through a public
 * property.
 */
package com.torletor.platform.auth.confirmcall.middleware

class ConfirmPhoneCallSessionInvalidatorImpl(
    val requestSessionInvalidation: () -> Unit
)
