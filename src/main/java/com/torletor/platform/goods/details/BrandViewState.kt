/*
 * Wraps a nullable Goods.Property used as the brand.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.goods.entity.Goods

data class BrandViewState(
    val brand: Goods.Property?
)
