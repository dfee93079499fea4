/*
 * Bundles the injected UserClient, Analytics and LentaLogger with the StandardAppDispatchers
 * object as public fields, and has no methods of its own.
 */
package com.torletor.kmp.profile.loyaltyregistration.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient

class LoyaltyRegistrationStoreFactory(
    val client: UserClient,
    val analytics: Analytics,
    val logger: LentaLogger
) {
    val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
