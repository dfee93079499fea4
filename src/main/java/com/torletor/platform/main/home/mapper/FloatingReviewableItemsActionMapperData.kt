/*
 * Holds the goods that FloatingReviewableItemsActionMapper turns into a review prompt.
 */
package com.torletor.platform.main.home.mapper

import com.torletor.platform.goods.entity.Goods

internal data class FloatingReviewableItemsActionMapperData(
    val reviewableItems: List<Goods>
)
