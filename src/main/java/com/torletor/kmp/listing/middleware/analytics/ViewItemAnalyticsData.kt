/*
 * Holds the preformatted strings that describe one chunk of visible items for an analytics event.
 */
package com.torletor.kmp.listing.middleware.analytics

data class ViewItemAnalyticsData(
    val listIds: String,
    val noPhotoIds: String,
    val modelType: String,
    val features: String,
    val itemPrice: String,
    val itemFullPrice: String,
)
