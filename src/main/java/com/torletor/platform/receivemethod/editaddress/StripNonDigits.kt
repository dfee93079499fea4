/*
 * Passes on only the digit characters of each value; for example "12-a4" becomes "124".
 */
package com.torletor.platform.receivemethod.editaddress

class StripNonDigits(
    private val onDigits: (String) -> Unit,
) : (String) -> Unit {

    override fun invoke(value: String) {
        onDigits(value.filter(Char::isDigit))
    }
}
