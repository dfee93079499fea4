package com.torletor.kmp.goods.reviews.list.analytics

import com.torletor.kmp.goods.reviews.service.ReviewSort

/** Wire value of the sort, by the declaration order of [ReviewSort]. */
internal val ReviewSort.wireValue: String
    get() = when (ordinal) {
        // Keyed on ordinal, so reordering ReviewSort entries changes the value sent.
        0 -> "dateDesc"
        1 -> "positive"
        2 -> "negative"
        else -> throw NoWhenBranchMatchedException()
    }
