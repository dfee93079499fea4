/*
 * Holds the dependencies for a confirm-phone-call store (gateway client, analytics, toggles and
 * logger), all visible only inside the module.
 */
package com.torletor.kmp.auth.confirmphonecall.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.auth.confirmphonecall.data.GatewayConfirmPhoneCallApiClient
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle

internal class ConfirmPhoneCallStoreFactory(
    internal val authClient: GatewayConfirmPhoneCallApiClient,
    internal val analytics: Analytics,
    internal val toggles: Toggle,
    internal val logger: LentaLogger,
) {
    /**
     * Fixed to the standard app dispatchers rather than passed in.
     */
    internal val dispatchers = StandardAppDispatchers
}
