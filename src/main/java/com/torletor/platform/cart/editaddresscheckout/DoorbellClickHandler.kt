/*
 * Passes clicks to onClick only while state.withoutADoorbellEnabled is false. Otherwise the click
 * is ignored.
 */
package com.torletor.platform.cart.editaddresscheckout

internal class DoorbellClickHandler(
    private val state: EditAddressCheckoutViewState,
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (state.withoutADoorbellEnabled.not()) {
            onClick()
        }
    }

}
