/*
 * Holds the last loaded page, the total count and the next-page request and error flags.
 */
package com.torletor.kmp.goods.reviews.list.mvi

data class CommentsAllPaging(
    val lastLoadedPage: Int = 0,
    val total: Long = 0,
    val isNextPageRequested: Boolean = false,
    val isNextPageLoadError: Boolean = false,
)
