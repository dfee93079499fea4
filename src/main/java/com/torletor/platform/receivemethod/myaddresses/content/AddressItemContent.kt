/*
 * Draws one address entry of a lazy list. It looks up the item at the given index, then draws it
 * as an AddressRow inside a top-aligned Row with small spacing. The enabled flag comes from the
 * addresses view state and the design flag from the screen view state, and the effect callback is
 * passed through unchanged.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.torletor.platform.receivemethod.myaddresses.Address
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState
import com.torletor.uikit.LocalAppDimens

private class AddressItemContent(
    private val items: List<Address>,
    private val viewState: MyAddressesViewState,
    private val addressesViewState: MyAddressesViewState.AddressesViewState,
    private val effect: (MyAddressesEffect) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // index must be within items' bounds, otherwise List indexing throws
        // IndexOutOfBoundsException.
        val address = items[index]
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            AddressRow(
                address = address,
                isEnabled = !addressesViewState.isButtonLoading,
                newAddressDesign = viewState.newAddressDesign,
                onEffect = effect,
            )
        }
    }
}
