/*
 * Parse a string into an AddRemoveSource or ListingName constant by exact, case-sensitive name
 * match, returning null when no constant's name matches.
 */
package com.torletor.platform.cms.constructor.widgets.goods.analytics

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.ListingName

internal fun String.toAddRemoveSourceOrNull(): AddRemoveSource? {
    return AddRemoveSource.entries.firstOrNull { it.name == this }
}

internal fun String.toListingNameOrNull(): ListingName? {
    return ListingName.entries.firstOrNull { it.name == this }
}
