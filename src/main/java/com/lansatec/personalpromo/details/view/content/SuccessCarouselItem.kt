/*
 * Renders one promo as a PersonalPromoCarouselItem, acting as a composable item function that
 * takes a LazyItemScope and an index. The scope is not used. The index picks the promo from items
 * and is sent back with that promo to both click callbacks.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoCarouselItem

internal class SuccessCarouselItem(
    private val items: List<PersonalPromoDetailsViewState.CarouselPromo>,
    private val onPromoClick: (PersonalPromoDetailsViewState.CarouselPromo, Int) -> Unit,
    private val onActivateClick: (PersonalPromoDetailsViewState.CarouselPromo, Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException, so the item count given to the
        // list must not exceed items.size.
        val item = items[index]
        PersonalPromoCarouselItem(
            item.id,
            item.labels,
            item.imageUrl,
            painterResource(
                id = R.drawable.lp_core_uikit_ic_flower_image_placeholder_small
            ),
            item.title,
            item.validityDate,
            item.isEnabled,
            item.isActivating,
            item.btnText,
            { onPromoClick(item, index) },
            { onActivateClick(item, index) }
        )
    }
}
