/*
 * Bundles an analytics instance and a logger, and exposes the shared StandardAppDispatchers object
 * as dispatchers.
 */
package com.torletor.kmp.inappupdate.soft.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

public class SoftUpdateStoreFactory(
    public val analytics: Analytics,
    public val logger: LentaLogger
) {
    public val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
