/*
 * Groups carousel-wide callbacks; only onVisibleItemsChanged takes an argument, a list of string
 * and boolean pairs.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

data class ProductsCarouselDelegate(
    val onAllClick: () -> Unit,
    val onScrolledToEnd: () -> Unit,
    val onRetryClick: () -> Unit,
    val onVisibleItemsChanged: (List<Pair<String, Boolean>>) -> Unit,
)
