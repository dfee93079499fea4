/*
 * Builds the CMS places below the search bar as one full-width lazy list item. The number of
 * places follows the number of configured under-search slots, and the places are stacked from top
 * to bottom in index order.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotsColumn

internal class UnderSearchPlacesItem(
    private val context: CmsScreenContext
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Only the size of the slot list is used and its entries are never read, so three slots
        // give UnderSearch(0), UnderSearch(1) and UnderSearch(2), and no slots give an empty list.
        val slots = CmsPlaceGuids.Catalog.underSearch
        // One place per configured under-search slot, addressed by its index
        val places = slots.indices.map { index -> CmsPlace.Catalog.UnderSearch(index) }

        // Both the column and each of its slots stretch to the full available width.
        CmsPlaceSlotsColumn(
            modifier = Modifier.fillMaxWidth(),
            slotModifier = Modifier.fillMaxWidth(),
            placesTopToBottom = places,
            cmsScreenContext = context
        )
    }
}
