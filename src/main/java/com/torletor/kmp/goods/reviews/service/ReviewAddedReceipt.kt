/*
 * Confirms an added review: product, optional source and resulting revision.
 */
package com.torletor.kmp.goods.reviews.service

data class ReviewAddedReceipt(
    val productId: String,
    val source: ReviewSource?,
    val revision: Long,
)
