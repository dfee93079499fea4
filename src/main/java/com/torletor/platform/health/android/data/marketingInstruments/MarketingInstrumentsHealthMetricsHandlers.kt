/*
 * Maps a page-widgets response to a single property, isListingEmpty, which is true when the
 * listing has no entries.
 */
package com.torletor.platform.health.android.data.marketingInstruments

import com.torletor.platform.health.HealthMetricsEventProperty
import org.openapitools.client.models.PageWidgetsResponse

public val getPageWidgetsHandler: (PageWidgetsResponse) -> List<HealthMetricsEventProperty> = { response ->
    listOf(
        HealthMetricsEventProperty(
            "isListingEmpty",
            response.listing.isEmpty(),
        ),
    )
}
