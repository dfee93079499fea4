/*
 * Maps each user-context change to the automatic reload policy that matches it, emitting one
 * policy per incoming change, in the same order.
 */
package com.torletor.platform.cms.constructor.host

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.usercontext.UserContextChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun cmsConstructorAutoReloadPolicies(
    changes: Flow<UserContextChange>,
): Flow<CmsReloadPolicy.Auto> = changes.map { change ->
    when (change) {
        UserContextChange.AUTHORIZED -> CmsReloadPolicy.Auto.Login
        UserContextChange.UNAUTHORIZED -> CmsReloadPolicy.Auto.Logout
        // The when has no else branch, so a new UserContextChange value stops compilation until it
        // gets a policy.
        UserContextChange.DELIVERY_CONTEXT_CHANGED ->
            CmsReloadPolicy.Auto.DeliveryInformationChanged
    }
}
