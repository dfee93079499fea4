/*
 * Models a token fetch as either a token or a failure reason, each tagged with the ServicesApiType
 * used, plus an optional causeType string.
 */
package com.torletor.platform.pushtoken

import com.lansatec.core.services.api.ServicesApiType

sealed interface PushTokenRetrievalResult {

    data class Success(
        val servicesApiType: ServicesApiType,
        val token: String,
    ) : PushTokenRetrievalResult

    data class Failure(
        val servicesApiType: ServicesApiType,
        val reason: PushTokenRetrievalFailureReason,
        val causeType: String?,
    ) : PushTokenRetrievalResult
}
