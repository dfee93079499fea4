/*
 * Holds the dependencies that a store for this screen needs. Each is internal, so it is visible
 * only within this module, and dispatchers is fixed to StandardAppDispatchers instead of being a
 * constructor argument.
 */
package com.torletor.kmp.auth.entersms.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.auth.entersms.data.GatewayEnterSmsApiClient
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle

class EnterSmsStoreFactory(
    internal val authClient: GatewayEnterSmsApiClient,
    internal val analytics: Analytics,
    internal val toggles: Toggle,
    internal val logger: LentaLogger,
) {

    internal val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
