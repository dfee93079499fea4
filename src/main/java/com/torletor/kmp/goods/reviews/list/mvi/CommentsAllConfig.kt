/*
 * Pairs a product id with whether the user is authorized.
 */
package com.torletor.kmp.goods.reviews.list.mvi

data class CommentsAllConfig(
    val productId: String,
    val isAuthorized: Boolean,
)
