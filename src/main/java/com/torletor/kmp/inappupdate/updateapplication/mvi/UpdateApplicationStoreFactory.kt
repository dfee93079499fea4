/*
 * Bundles the analytics and logger dependencies with the shared StandardAppDispatchers object; the
 * factory itself builds no store and holds no other state.
 */
package com.torletor.kmp.inappupdate.updateapplication.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

public class UpdateApplicationStoreFactory(
    public val analytics: Analytics,
    public val logger: LentaLogger,
) {
    public val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
