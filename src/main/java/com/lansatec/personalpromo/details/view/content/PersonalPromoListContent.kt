/*
 * Fills a lazy list with the promo goods section. The view state decides which content follows: a
 * no-SKUs item, a goods listing with carousel, a no-goods item, or a bare listing.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

class PersonalPromoListContent(
    private val goodsState: State<Color>,
    private val listing: ListingViewStateWithListeners,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val viewState: PersonalPromoDetailsViewState,
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // An empty leading item is always added first, so the chosen content never sits at index
        // 0.
        listScope.item { }
        when {
            // Tested before hasGoodItems, so when isSkusAvailable is false the value of
            // hasGoodItems is ignored.
            viewState.isSkusAvailable.not() -> listScope.item { NoGoodsContentWithDeliveryChipsItemAlt(viewState, onEffect)(this) }
            viewState.hasGoodItems == true -> listScope.drawPromoGoodsListing(
                goodsState,
                painters,
                listing,
                { PpCarouselScope(viewState, onEffect)() }
            )

            viewState.hasGoodItems == false -> listScope.item { NoGoodsContentWithDeliveryChipsItem(viewState, onEffect)(this) }
            // When hasGoodItems is null, a second empty item is added and the listing is drawn
            // without the carousel lambda, giving empty, empty, listing.
            viewState.hasGoodItems == null -> {
                listScope.item { }
                listScope.drawPromoGoodsListing(goodsState, painters, listing, null)
            }
        }
    }
}
