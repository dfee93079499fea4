/*
 * One page of recommended goods, with the total count and an optional recommendation id.
 */
package com.torletor.platform.forgottenitems

import com.torletor.platform.goods.entity.Goods

data class ForgottenItemsRecommendations(
    val items: List<Goods>,
    val total: Int,
    val recommendationId: String?,
)
