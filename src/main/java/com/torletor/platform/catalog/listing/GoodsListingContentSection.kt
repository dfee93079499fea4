/*
 * Draws the listing's header area as a composable lambda, choosing up to three blocks from flags
 * in the view state. Each flag is checked on its own, so none, some or all blocks may appear,
 * always in the order multiline chips, CMS header slots, discount switch. Chip listeners and the
 * discount switch report back through the same effect handler.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotsColumn
import com.torletor.platform.listing.android.ChipsMultiline
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class GoodsListingContentSection(
    private val viewState: GoodsListingViewState,
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val screenContext: CmsScreenContext
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Chips show only when multiline chips are enabled and the catalog view state is not
        // visible; enabled chips with a visible catalog draw nothing here.
        if (viewState.chipsViewState.isMultilineChipsEnabled &&
            !viewState.uiCatalogViewState.isVisible
        ) {
            ChipsMultiline(
                viewState.chipsViewState,
                createChipsListeners(onEffect)
            )
        }
        if (viewState.isCatalogNewWidgetsCmsEnabled) {
            // Builds one Header place per index of the listing header GUID list, so three GUIDs
            // yield Header(0), Header(1) and Header(2) in that order.
            CmsPlaceSlotsColumn(
                Modifier.fillMaxWidth(),
                Modifier.fillMaxWidth(),
                CmsPlaceGuids.Listing.headers.indices.map { index ->
                    CmsPlace.Listing.Header(index)
                },
                screenContext,
            )
        }
        // Independent of the two blocks above.
        if (viewState.isDiscountFilterEnabled) {
            DiscountSwitchCell(onEffect, viewState)
        }
    }
}
