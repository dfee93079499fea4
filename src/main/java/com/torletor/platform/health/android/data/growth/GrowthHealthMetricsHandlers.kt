/*
 * Maps a send-auth-code response to a single property, isSentFalseOrEmpty, which is true when the
 * response says nothing was sent.
 */
package com.torletor.platform.health.android.data.growth

import com.torletor.platform.health.HealthMetricsEventProperty
import org.openapitools.client.models.SendAuthCodeResponse

public val authCodeSendHandler: (SendAuthCodeResponse) -> List<HealthMetricsEventProperty> = { response ->
    listOf(
        HealthMetricsEventProperty(
            "isSentFalseOrEmpty",
            !response.sent,
        ),
    )
}
