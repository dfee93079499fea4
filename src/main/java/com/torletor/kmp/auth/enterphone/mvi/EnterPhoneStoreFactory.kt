/*
 * Groups what a phone entry store needs: the API client, analytics, toggles and logger, all
 * exposed internally, plus the dispatchers.
 */
package com.torletor.kmp.auth.enterphone.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.auth.common.GatewayEnterPhoneApiClient
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle

internal class EnterPhoneStoreFactory(
    internal val authClient: GatewayEnterPhoneApiClient,
    internal val analytics: Analytics,
    internal val toggles: Toggle,
    internal val logger: LentaLogger,
) {

    /**
     * This is not a constructor parameter, so every factory instance uses
     * `StandardAppDispatchers`.
     */
    internal val dispatchers = StandardAppDispatchers
}
