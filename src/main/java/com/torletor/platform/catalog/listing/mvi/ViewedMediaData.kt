/*
 * Groups the ids of viewed videos and images, each set ordered and duplicate-free, with their
 * source.
 */
package com.torletor.platform.catalog.listing.mvi

import com.torletor.platform.goods.analytics.ViewedMediaSource

data class ViewedMediaData(
    val videos: LinkedHashSet<String>,
    val images: LinkedHashSet<String>,
    val source: ViewedMediaSource
)
