/*
 * Serializable request body whose "pushes" key holds the list of accepted push notifications.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AcceptPushNotificationsRequest(
    @SerialName("pushes")
    val pushes: List<AcceptedPushNotification>,
)
