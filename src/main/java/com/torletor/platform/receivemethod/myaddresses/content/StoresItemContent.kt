/*
 * Draws a single store entry of a lazy list as a spaced, top-aligned row around StoreRow. The
 * store is looked up by position in a list fixed at construction. The delete button and the delete
 * confirmation come from the stores part of the view state, while radio buttons and the design
 * variant come from the overall view state. User actions go back out through the effect callback.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState
import com.torletor.platform.receivemethod.myaddresses.Store
import com.torletor.uikit.LocalAppDimens

internal class StoresItemContent(
    private val items: List<Store>,
    private val storesViewState: MyAddressesViewState.StoresViewState,
    private val viewState: MyAddressesViewState,
    private val effect: (MyAddressesEffect) -> Unit,
) {
    /**
     * Being an extension on LazyItemScope, this can only be called from inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within items, otherwise the lookup throws IndexOutOfBoundsException.
        val store = items[index]

        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // The delete button is hidden while isButtonLoading is true. Radio buttons appear only
            // when the screen was opened from checkout.
            StoreRow(
                store = store,
                isShouldShowDeleteBtn = !storesViewState.isButtonLoading,
                isRadioButtonsAvailable = viewState.isStartFromCheckout,
                storeIdToConfirmDeleteDialog = storesViewState.storeIdForDelete,
                effect = effect,
                isNewAddressDesign = viewState.newAddressDesign,
            )
        }
    }
}
