package com.torletor.kmp.goods.reviews.service

/**
 * Vote-state revision for one review source.
 */
data class SourceRevision(val source: ReviewSource?, val revision: Long)
