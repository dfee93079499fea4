/*
 * Immutable NPS screen state: a loading flag, three optional rating titles, a default rating and
 * the source.
 */
package com.torletor.kmp.profile.nps.mvi

data class NpsState(
    val isLoading: Boolean = false,
    val lowRatingTitle: String?,
    val mediumRatingTitle: String?,
    val highRatingTitle: String?,
    val defaultRating: Int = -1,
    val source: String
) {
    override fun toString(): String {
        return "NpsState(isLoading=$isLoading, lowRatingTitle=$lowRatingTitle, " +
            "mediumRatingTitle=$mediumRatingTitle, highRatingTitle=$highRatingTitle, " +
            "defaultRating=$defaultRating, source=$source)"
    }
}
