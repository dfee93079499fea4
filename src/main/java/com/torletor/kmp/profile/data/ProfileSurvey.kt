/*
 * Holds the comment prompt titles for low, medium and high ratings.
 */
package com.torletor.kmp.profile.data

data class ProfileSurvey(
    val lowRatingCommentTitle: String,
    val mediumRatingCommentTitle: String,
    val highRatingCommentTitle: String,
)
