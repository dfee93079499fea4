/*
 * Failure reasons held in PushTokenDeliveryFailure.category.
 */
package com.torletor.platform.pushtoken.android.delivery

import kotlinx.serialization.Serializable

/**
 * Encoded by constant name, so renaming an entry changes the serialized data.
 */
@Serializable
enum class PushTokenDeliveryFailureCategory {
    EMPTY_TOKEN,
    PROVIDER_TIMEOUT,
    PROVIDER_ERROR,
    UNSUPPORTED_SERVICE,
    INVALID_TOKEN,
    HTTP_ERROR,
    UNSUCCESSFUL_BODY,
    NETWORK_OR_RUNTIME_ERROR,
    DEADLINE_EXCEEDED
}
