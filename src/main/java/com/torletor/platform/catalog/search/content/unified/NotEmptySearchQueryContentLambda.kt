/*
 * Lays out the column shown for a non-empty search query: optional CMS header slots, the voice
 * search header, an optional discount switch, the category suggestions and, when flagged, an
 * empty-response block. Each section is driven by the shared view state, while only the discount
 * cell and the suggestions receive the effect callback. The class does not extend a function type;
 * it only declares an operator invoke.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.search.DiscountSwitchCell
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.content.parts.VoiceSearchHeader
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotsColumn
import com.torletor.platform.listing.android.NewEmptyResponseContent

internal class NotEmptySearchQueryContentLambda(
    private val state: GoodsSearchViewState,
    private val context: CmsScreenContext,
    private val function: (GoodsSearchEffect) -> Unit,
    private val controller: SoftwareKeyboardController?,
    private val manager: FocusManager,
    private val searchQuery: String?,
) {
    @Composable
    operator fun invoke() {
        Column {
            // CMS header slots are composed only while the new-widgets flag in placesViewState is
            // on.
            if (state.placesViewState.isCatalogNewWidgetsCmsEnabled) {
                CmsPlaceSlotsColumn(
                    modifier = Modifier.fillMaxWidth(),
                    slotModifier = Modifier.fillMaxWidth(),
                    placesTopToBottom = CmsPlaceGuids.Search.headers.indices.map {
                        // One Header place is built per index of CmsPlaceGuids.Search.headers, in
                        // order; three header guids, for example, give places with indices 0, 1
                        // and 2. Each carries the search query, which may be null and is passed on
                        // as is.
                        CmsPlace.Search.Header(
                            searchToken = searchQuery,
                            index = it,
                        )
                    },
                    cmsScreenContext = context,
                )
            }

            // The voice search header is composed on every pass, from the state alone.
            VoiceSearchHeader(state)

            // The discount switch appears only when the discount filter is enabled.
            if (state.discountFilterViewState.isDiscountFilterEnabled) {
                DiscountSwitchCell(function, state)
            }

            // Suggestions are composed on every pass, whatever the category list holds.
            CategoriesSuggestions(
                onEffect = function,
                categories = state.unifiedSearchViewState.suggestionsCategories,
                controller = controller,
                manager = manager,
            )

            if (state.isNewEmptyResponseShown) {
                // isCarousel is true when either category suggestions or text suggests are
                // present, and false only when both lists are empty.
                NewEmptyResponseContent(
                    isCarousel = state.unifiedSearchViewState.suggestionsCategories.isNotEmpty() || state.unifiedSearchViewState.textSuggestsViewState.suggests.isNotEmpty(),
                )
            }
        }
    }
}
