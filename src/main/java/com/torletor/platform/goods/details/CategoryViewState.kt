/*
 * Wraps a nullable Category so that its absence is represented by null.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.goods.entity.Category

data class CategoryViewState(
    val category: Category?
)
