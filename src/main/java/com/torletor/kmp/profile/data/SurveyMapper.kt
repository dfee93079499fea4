/*
 * Pulls the three rating-level comment titles out of the NPS survey that is to be shown.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.GetSurveyNpsToShowResponse

internal class SurveyMapper : Mapper<ProfileSurvey, GetSurveyNpsToShowResponse> {
    override fun map(input: GetSurveyNpsToShowResponse): ProfileSurvey {
        // Only the nested survey object is read, and its low, medium and high rating titles are
        // copied unchanged.
        val survey = input.survey
        return ProfileSurvey(
            lowRatingCommentTitle = survey.lowRatingCommentTitle,
            mediumRatingCommentTitle = survey.mediumRatingCommentTitle,
            highRatingCommentTitle = survey.highRatingCommentTitle,
        )
    }
}
