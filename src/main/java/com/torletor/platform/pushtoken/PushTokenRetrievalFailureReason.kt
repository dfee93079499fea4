/*
 * Lists why fetching a push token can fail; PushTokenRetrievalResult.Failure and
 * ProviderRetrievalFailure both carry these values.
 */
package com.torletor.platform.pushtoken

sealed interface PushTokenRetrievalFailureReason {
    data object EmptyToken : PushTokenRetrievalFailureReason
    data object ProviderTimeout : PushTokenRetrievalFailureReason
    data object ProviderError : PushTokenRetrievalFailureReason
    data object UnsupportedServicesApiType : PushTokenRetrievalFailureReason
}
