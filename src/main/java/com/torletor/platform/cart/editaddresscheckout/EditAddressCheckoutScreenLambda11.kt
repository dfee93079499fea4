package com.torletor.platform.cart.editaddresscheckout

// Ignores the entered text.
internal class EditAddressCheckoutScreenLambda11 : (String) -> Unit {
    /**
     * Returns Unit for any input, empty text included, and sends no effect.
     */
    override fun invoke(value: String) = Unit
}
