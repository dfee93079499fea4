package com.torletor.platform.catalog.listing

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent

/**
 * CMS slot renderer for listing. The slot position is offset by the number of
 * listing headers plus one.
 */
internal class GoodsListingCmsSlot(
    private val context: CmsScreenContext
) {
    @Composable
    fun invoke(slotId: String, position: Int) {
        // For example, with three listing headers, position 0 becomes 0 + 3 + 1 = 4.
        CmsPlaceSlotContent(
            id = CmsPlaceId(slotId),
            index = position + CmsPlaceGuids.Listing.headers.size + 1,
            context = context,
        )
    }
}
