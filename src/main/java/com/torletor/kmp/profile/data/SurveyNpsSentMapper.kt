/*
 * Maps the NPS survey submission response to Unit and ignores its fields.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.SendSurveyNPSResponse

internal class SurveyNpsSentMapper : Mapper<Unit, SendSurveyNPSResponse> {
    override fun map(input: SendSurveyNPSResponse) = Unit
}
