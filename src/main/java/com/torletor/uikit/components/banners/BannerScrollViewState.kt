package com.torletor.uikit.components.banners

/**
 * Defines/provides parameters to understand when we should automatically scroll from one page to other.
 *
 * @param isAutoScrollingEnabled defines if auto-scrolling enabled or disabled
 * @param autoScrollingRate how often auto-scrolling occurs
 * @param minFractionForAutoScroll length factor for offset to require it for auto scrolling. Default - 0.5f
 * @param autoScrollCounter value that allows to re-start auto scrolling when value changes.
 * */
data class BannerScrollViewState(
    val isAutoScrollingEnabled: Boolean = false,
    val autoScrollingRate: Long = 0L,
    val autoScrollCounter: Long = 0L,
    val minFractionForAutoScroll: Float = 0.5f,
)
