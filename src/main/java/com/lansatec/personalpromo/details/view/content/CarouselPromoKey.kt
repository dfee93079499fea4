package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState

// List key made of the item position and the promo id.
internal class CarouselPromoKey : (Int, PersonalPromoDetailsViewState.CarouselPromo) -> Any {
    /**
     * Keys stay unique even when ids repeat. For example, position 2 with id 7 gives "2_7".
     */
    override fun invoke(
        index: Int,
        promo: PersonalPromoDetailsViewState.CarouselPromo,
    ): Any = "${index}_${promo.id}"
}
