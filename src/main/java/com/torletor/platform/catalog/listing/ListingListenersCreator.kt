/*
 * Builds the chip bar's listeners inside composition, mapping select, expand and collapse to
 * listing effects sent in a fixed order.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.listing.android.ChipsListeners

@Composable
fun createChipsListeners(sendEffect: (GoodsListingEffect) -> Unit) =
    remember {
        ChipsListeners(
            onChipsSelect = { chips, page ->
                sendEffect(GoodsListingEffect.SendVisibleItemsAnalytics)
                page?.let { number ->
                    sendEffect(GoodsListingEffect.ChipsAnalytics.Pressed(index = number))
                }
                sendEffect(GoodsListingEffect.Chips.Select(chips.chipsId, chips.chips.text))
            },
            onExpandClick = {
                sendEffect(GoodsListingEffect.SendVisibleItemsAnalytics)
                sendEffect(GoodsListingEffect.Chips.Expand)
            },
            onCollapseClick = {
                sendEffect(GoodsListingEffect.Chips.Collapse)
            }
        )
    }
