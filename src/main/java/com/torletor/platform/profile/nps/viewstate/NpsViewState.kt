/*
 * Immutable screen state: a loading flag, optional titles for low, medium and high ratings, a
 * default rating and an NpsSource.
 */
package com.torletor.platform.profile.nps.viewstate

import com.torletor.platform.profile.analytics.NpsSource

data class NpsViewState(
    val isLoading: Boolean,
    val lowRatingTitle: String?,
    val mediumRatingTitle: String?,
    val highRatingTitle: String?,
    val defaultRating: Int,
    val source: NpsSource
)
