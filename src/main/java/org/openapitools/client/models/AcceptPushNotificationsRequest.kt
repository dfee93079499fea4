/*
 * Serializable request body holding the accepted push notifications in its pushes list.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class AcceptPushNotificationsRequest (

    val pushes: List<AcceptedPushNotification>

)
