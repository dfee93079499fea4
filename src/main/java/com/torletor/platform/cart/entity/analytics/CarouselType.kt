/*
 * Decodes a nullable numeric carousel code into a CarouselType, then turns that type into the
 * string reported to analytics.
 */
package com.torletor.platform.cart.entity.analytics

/**
 * Only 1 and 7 are matched. Any other value, null included, becomes COMPLEMENT, so 3 is reported
 * as "complement" through toAnalyticsType.
 */
fun Int?.toCarouselType(): CarouselType {
    return when (this) {
        1 -> CarouselType.SIMILAR_PRODUCTS
        7 -> CarouselType.EMPTY_SEARCH
        else -> CarouselType.COMPLEMENT
    }
}

fun CarouselType.toAnalyticsType(): String {
    return when (this) {
        CarouselType.SIMILAR_PRODUCTS -> "similar_products"
        CarouselType.COMPLEMENT -> "complement"
        CarouselType.EMPTY_SEARCH -> "empty_search"
    }
}

enum class CarouselType {
    SIMILAR_PRODUCTS,
    COMPLEMENT,
    EMPTY_SEARCH;
}
