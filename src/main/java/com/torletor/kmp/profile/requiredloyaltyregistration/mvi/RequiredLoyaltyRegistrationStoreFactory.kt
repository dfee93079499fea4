/*
 * Holds the user client, logger and shared standard dispatchers that a loyalty registration store
 * is built from.
 */
package com.torletor.kmp.profile.requiredloyaltyregistration.mvi

import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient

internal class RequiredLoyaltyRegistrationStoreFactory(
    val client: UserClient,
    val logger: LentaLogger,
) {
    val dispatchers = StandardAppDispatchers
}
