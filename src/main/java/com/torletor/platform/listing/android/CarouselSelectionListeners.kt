/*
 * Groups optional click and show listeners for carousel selections, plus optional product preview
 * listeners.
 */
package com.torletor.platform.listing.android

data class CarouselSelectionListeners(
    val onCarouselSelectionsAllClick: (() -> Unit)?,
    val onCarouselSelectionsShown: (() -> Unit)?,
    val carouselListeners: ProductPreviewListeners?
)
