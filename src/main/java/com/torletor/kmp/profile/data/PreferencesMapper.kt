/*
 * Maps user preferences into ProfilePreferences. It keeps the survey link and turns each question
 * and its answers into a ProfilePreference, in order.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.UserPreferencesResponse

internal class PreferencesMapper : Mapper<ProfilePreferences, UserPreferencesResponse> {
    override fun map(input: UserPreferencesResponse): ProfilePreferences =
        ProfilePreferences(
            surveyLink = input.surveyLink,
            preferences = input.preferences.map { ProfilePreference(it.question, it.answers) },
        )
}
