/*
 * Holds analytics and logger dependencies, exposed internally, together with dispatchers fixed to
 * the StandardAppDispatchers object rather than injected.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

class PermissionEducationStoreFactory(
    internal val analytics: Analytics,
    internal val logger: LentaLogger
) {
    internal val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
