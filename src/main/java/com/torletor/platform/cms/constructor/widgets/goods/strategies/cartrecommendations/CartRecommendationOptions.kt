/*
 * Serializable request options that nest a pagination offset and limit inside a cart
 * recommendation list object.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

import kotlinx.serialization.Serializable

@Serializable
data class CartRecommendationOptions(
    val cartRecommendationList: CartRecommendationList
) {
    /**
     * Builds both nested levels from two numbers: (20, 10) yields
     * cartRecommendationList.pagination with offset 20 and limit 10.
     */
    constructor(offset: Int, limit: Int): this(
        cartRecommendationList = CartRecommendationList(
            pagination = Pagination(
                offset = offset,
                limit = limit
            )
        )
    )

    @Serializable
    data class CartRecommendationList(
        val pagination: Pagination
    )

    @Serializable
    data class Pagination(
        val offset: Int,
        val limit: Int
    )
}
