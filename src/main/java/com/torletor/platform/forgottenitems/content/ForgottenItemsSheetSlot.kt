/*
 * Places ForgottenItemsRedesignSheetContent in the sheet's column at full width and the given
 * height, with the header always shown. All other arguments pass through unchanged: the view
 * state, the loading flags, the delivery type, the checkout flag, the grid scroll state, the
 * items, the listeners, the campaign keys in the cart and the four callbacks.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.forgottenitems.ForgottenItemsViewState
import com.torletor.platform.listing.android.ProductPreviewListeners
import kotlinx.collections.immutable.ImmutableList

// Fills the sheet with the redesigned content at the given height.
@Composable
private fun ColumnScope.ForgottenItemsSheetSlot(
    height: Dp,
    state: ForgottenItemsViewState,
    isLoading: Boolean,
    isContentLoading: Boolean,
    ctaDeliveryType: DeliveryType,
    canCheckoutNow: Boolean,
    gridState: LazyGridState,
    items: ImmutableList<ForgottenItemModel>,
    productPreviewListeners: ProductPreviewListeners,
    loyaltyCampaignKeysInCart: Set<LoyaltyCampaignKey>,
    onToggleEdit: () -> Unit,
    onRemoveAll: () -> Unit,
    onCheckoutClick: () -> Unit,
    onItemClick: (LoyaltyCampaignKey) -> Unit
) {
    // height(height) sets the content to the caller's height instead of letting it wrap the grid.
    // The "ForgottenItemsRedesign" test tag is the handle UI tests use to find this node, so
    // renaming it breaks any lookup by that tag.
    ForgottenItemsRedesignSheetContent(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .testTag("ForgottenItemsRedesign"),
        showHeader = true,
        state = state,
        isLoading = isLoading,
        isContentLoading = isContentLoading,
        ctaDeliveryType = ctaDeliveryType,
        canCheckoutNow = canCheckoutNow,
        gridState = gridState,
        items = items,
        productPreviewListeners = productPreviewListeners,
        loyaltyCampaignKeysInCart = loyaltyCampaignKeysInCart,
        onToggleEdit = onToggleEdit,
        onRemoveAll = onRemoveAll,
        onCheckoutClick = onCheckoutClick,
        onItemClick = onItemClick
    )
}
