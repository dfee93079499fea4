/*
 * Serializable NPS survey submission: a required integer score and an optional comment.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SendSurveyNPSRequest(val score: Int, val comment: String? = null)
