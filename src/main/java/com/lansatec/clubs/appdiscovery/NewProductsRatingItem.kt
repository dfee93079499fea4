/*
 * Adds the new products rating block as one keyed lazy-list item; tapping it sends the effect that
 * opens the feedback bottom sheet.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListScope
import com.lansatec.clubs.appdiscovery.content.NewProductsRating
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

fun LazyListScope.NewProductsRatingItem(
    onEffect: (AppDiscoveryClubEffect) -> Unit,
) {
    item(key = "NEW_PRODUCTS_RATING_BLOCK_KEY") {
        NewProductsRating(
            onClick = {
                feedbackBottomSheetShowAction(onEffect)
            }
        )
    }
}
