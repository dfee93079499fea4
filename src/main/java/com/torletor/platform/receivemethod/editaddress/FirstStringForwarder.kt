/*
 * Passes every string it receives straight to the wrapped onChange callback without any
 * processing.
 */
package com.torletor.platform.receivemethod.editaddress

internal class FirstStringForwarder(
    private val onChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        onChange(value)
    }
}
