package com.torletor.kmp.goods.reviews.service

/** Состояние обновлений отзывов: общая ревизия, ревизии по источникам и последний добавленный отзыв. */
data class ReviewUpdateState(
    val revision: Long,
    val sourceRevisions: ArrayList<SourceRevision>,
    val lastAdded: ReviewAddedReceipt?,
) {
    /**
     * Holds one SourceRevision per ReviewSource plus one for a null source, so entries.size + 1
     * items, all at zero.
     */
    companion object {
        /** Нулевые ревизии для всех источников, включая `null`. */
        val Initial = ReviewUpdateState(
            revision = 0L,
            sourceRevisions = ArrayList((listOf<ReviewSource?>(null) + ReviewSource.entries).map { SourceRevision(it, 0L) }),
            lastAdded = null,
        )
    }
}
