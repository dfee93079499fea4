/*
 * Shows the voice search listing title only for AI searches whose listing has finished loading and
 * holds at least one row.
 */
package com.torletor.platform.catalog.search.content.parts

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.uikit.components.Headers

@Composable
internal fun VoiceSearchHeader(state: GoodsSearchViewState) {
    if (state.searchViewState.aiSearchViewState.isAiSearch) {
        // Any other listing state, or Items while loading or with no rows, renders nothing, so the
        // header is hidden during reloads.
        when (val listingState = state.unifiedSearchViewState.listingViewState) {
            is ListingViewState.Items if
            !listingState.isLoading &&
                    listingState.itemsRows.isNotEmpty() -> Headers.Header(
                type = Headers.HeaderType.Header(
                    title = stringResource(R.string.lp_catalog_voice_search_listing_title)
                )
            )

            else -> Unit
        }
    }
}
