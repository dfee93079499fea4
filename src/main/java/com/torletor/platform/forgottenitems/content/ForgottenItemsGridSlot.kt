/*
 * Wraps ForgottenItemsRedesignGrid and passes everything through: the grid's scroll state, the
 * items, the listeners, the loading flag, the delivery type, the set of loyalty campaign keys
 * already in the cart and the item click callback. The caller supplies the LazyGridState, so the
 * scroll position is held wherever that state is remembered.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.ProductPreviewListeners
import kotlinx.collections.immutable.ImmutableList

// Renders the forgotten items grid.
@Composable
private fun ForgottenItemsGridSlot(
    modifier: Modifier,
    state: LazyGridState,
    items: ImmutableList<ForgottenItemModel>,
    productPreviewListeners: ProductPreviewListeners,
    isLoading: Boolean,
    ctaDeliveryType: DeliveryType,
    loyaltyCampaignKeysInCart: Set<LoyaltyCampaignKey>,
    onItemClick: (LoyaltyCampaignKey) -> Unit
) {
    ForgottenItemsRedesignGrid(
        modifier = modifier,
        state = state,
        items = items,
        productPreviewListeners = productPreviewListeners,
        isLoading = isLoading,
        ctaDeliveryType = ctaDeliveryType,
        loyaltyCampaignKeysInCart = loyaltyCampaignKeysInCart,
        onItemClick = onItemClick
    )
}
