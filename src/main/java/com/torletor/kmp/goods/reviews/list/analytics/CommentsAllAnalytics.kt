/*
 * Declares an empty internal singleton object with no members or state.
 */
package com.torletor.kmp.goods.reviews.list.analytics

internal object CommentsAllAnalytics
