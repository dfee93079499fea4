/*
 * Adds one lazy list item per carousel promo, keyed by position and id. Each item then builds a
 * SuccessCarouselItem from the whole list, the callbacks and its own index.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState

internal class SuccessCarouselItems(
    private val promos: List<PersonalPromoDetailsViewState.CarouselPromo>,
    private val onOpen: (PersonalPromoDetailsViewState.CarouselPromo, Int) -> Unit,
    private val onActivate: (PersonalPromoDetailsViewState.CarouselPromo, Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // For index 2 and id 15 the key is 2_15, so a repeated id at another position still gets a
        // unique key.
        scope.itemsIndexed(
            items = promos,
            key = CarouselPromoKey(),
        ) { index, _ ->
            SuccessCarouselItem(promos, onOpen, onActivate).invoke(this, index)
        }
    }
}
