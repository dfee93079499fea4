/*
 * Adds the new products carousel as one keyed lazy-list item, giving it its view-state part, an
 * Android context and a forwarding lambda for its effects.
 */
package com.lansatec.clubs.appdiscovery

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel.NewProductsCarousel
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

fun LazyListScope.NewProductsCarouselItem(
    state: AppDiscoveryClubViewState,
    context: Context,
    onEffect: (AppDiscoveryClubEffect) -> Unit,
) {
    item(key = "NEW_PRODUCTS_CAROUSEL_BLOCK_KEY") {
        // A new forwarding lambda is made each time this item composes.
        NewProductsCarousel(
            state = state.newProductsCarouselViewState,
            context = context,
            effectListener = effectForwarder(onEffect),
        )
    }
}
