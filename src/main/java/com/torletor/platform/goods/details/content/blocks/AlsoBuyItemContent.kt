/*
 * Builds the lazy-list item body for one row of the also-buy block. The row fills the width on the
 * primary background, with large side padding and small bottom padding, and holds one or two
 * RecommendationProductItem cells. Both cells get the same painters, callbacks, player pool and
 * effect sink. They also take the adult, delivery type and loyalty flags from the shared view
 * state, so both products in a row always render under the same listing conditions.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.video.PlayerPool

// A row of two recommended products; an empty box keeps the layout when the second one is missing.
internal fun alsoBuyItemContent(
    state: GoodsDetailsViewState,
    data: VerticalProductPreviewData,
    painters: MaxiVerticalProductPreviewPainters,
    callbacks: GoodsProductCallbacks,
    pool: PlayerPool,
    onEffect: (GoodsDetailsEffect) -> Unit,
    secondItemData: VerticalProductPreviewData?
): @Composable LazyItemScope.() -> Unit = {
    val rowModifier = Modifier
        .fillMaxWidth()
        .background(
            color = LocalAppColors.current.backgroundPrimary,
            shape = RectangleShape
        ).padding(
            start = LocalAppDimens.current.largeSpacing,
            end = LocalAppDimens.current.largeSpacing,
            bottom = LocalAppDimens.current.smallSpacing
        )
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Each cell has weight 1f, so after the mediumSpacing gap the two cells split the
        // remaining width equally.
        RecommendationProductItem(
            modifier = Modifier.weight(1f),
            data = data,
            painters = painters,
            isAdult = state.isAdult,
            deliveryType = state.deliveryType,
            hasCardOneLoyaltyListing = state.hasCardOneLoyaltyListing,
            callbacks = callbacks,
            playerPool = pool,
            onEffect = onEffect
        )
        if (secondItemData != null) {
            RecommendationProductItem(
                modifier = Modifier.weight(1f),
                data = secondItemData,
                painters = painters,
                isAdult = state.isAdult,
                deliveryType = state.deliveryType,
                hasCardOneLoyaltyListing = state.hasCardOneLoyaltyListing,
                callbacks = callbacks,
                playerPool = pool,
                onEffect = onEffect
            )
        } else {
            // An empty box with weight 1f takes the same share as a card, so a lone first card
            // keeps half the width instead of stretching across the row.
            Box(modifier = Modifier.weight(1f))
        }
    }
}
