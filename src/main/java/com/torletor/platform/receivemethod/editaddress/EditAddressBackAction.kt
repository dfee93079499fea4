/*
 * When invoked, navigates back by sending ReceiveMethodCommand.Back through the router held by the
 * given EditAddressViewModel.
 */
package com.torletor.platform.receivemethod.editaddress

import com.torletor.platform.receivemethod.ReceiveMethodCommand

internal class EditAddressBackAction(
    private val model: EditAddressViewModel
) : () -> Unit {
    override fun invoke() {
        model.router.navigate(ReceiveMethodCommand.Back)
    }
}
