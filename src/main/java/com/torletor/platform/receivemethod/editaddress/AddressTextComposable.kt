/*
 * Wraps AddressText as a @Composable () -> Unit slot and renders it with the EditAddressViewState
 * captured at construction.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

internal class AddressTextComposable(
    private val state: EditAddressViewState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AddressText(state = state)
    }
}
