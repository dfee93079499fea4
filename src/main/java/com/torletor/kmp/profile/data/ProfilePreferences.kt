/*
 * Groups the preference questions together with a survey link.
 */
package com.torletor.kmp.profile.data

data class ProfilePreferences(
    val surveyLink: String,
    val preferences: List<ProfilePreference>,
)
