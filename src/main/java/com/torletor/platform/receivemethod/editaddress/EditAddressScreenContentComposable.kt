/*
 * Binds an EditAddressViewModel and its ArgumentsData into a @Composable () -> Unit slot that
 * renders EditAddressScreenContent with both on every composition.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

internal class EditAddressScreenContentComposable(
    private val model: EditAddressViewModel,
    private val data: ArgumentsData
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EditAddressScreenContent(
            viewModel = model,
            arguments = data
        )
    }
}
