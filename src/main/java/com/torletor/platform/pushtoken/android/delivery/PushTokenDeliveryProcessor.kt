/*
 * Internal contract for a suspending token delivery pass that works through a services API.
 */
package com.torletor.platform.pushtoken.android.delivery

import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.PushTokenOperationTrigger

internal interface PushTokenDeliveryProcessor {
    /**
     * The token is nullable, so implementers must handle a call with no token.
     */
    suspend fun drain(
        servicesApi: ServicesApiType,
        token: String?,
        trigger: PushTokenOperationTrigger
    )
}
