/*
 * Adds one lazy grid item for each forgotten item. Each one is drawn by
 * ForgottenItemsGridItemContent with the shared listeners, loading flag and delivery type.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.ProductPreviewListeners
import kotlinx.collections.immutable.ImmutableList

// Adapts forgotten item entries to Compose LazyGrid item rows.
private fun LazyGridScope.forgottenItemsGridItems(
    items: ImmutableList<ForgottenItemModel>,
    productPreviewListeners: ProductPreviewListeners,
    isLoading: Boolean,
    ctaDeliveryType: DeliveryType
) {
    // Keying by item.id lets the grid keep each item's state across reorders. Ids must be unique,
    // because duplicate keys make the lazy grid throw.
    items(
        items = items,
        key = { item -> item.id }
    ) { item ->
        ForgottenItemsGridItemContent(
            item = item,
            productPreviewListeners = productPreviewListeners,
            isLoading = isLoading,
            ctaDeliveryType = ctaDeliveryType
        )
    }
}
