/*
 * Maps each ReviewSort to a fixed string; with no else branch, an unmapped constant breaks
 * compilation.
 */
package com.torletor.platform.goods.comments.all.intent

import com.torletor.kmp.goods.reviews.service.ReviewSort

fun ReviewSort.backName(): String = when (this) {
    ReviewSort.DATE_DESC -> "dateDesc"
    ReviewSort.POSITIVE -> "positive"
    ReviewSort.NEGATIVE -> "negative"
}
