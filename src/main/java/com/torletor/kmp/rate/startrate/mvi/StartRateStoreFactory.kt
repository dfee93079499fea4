/*
 * Groups the lookup, analytics and logger dependencies with the standard app dispatchers in one
 * internal holder.
 */
package com.torletor.kmp.rate.startrate.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup

internal class StartRateStoreFactory(
    val lookup: AndroidStartRateLookup,
    val analytics: Analytics,
    val logger: LentaLogger
) {
    /**
     * Fixed to the shared StandardAppDispatchers object, not passed in through the constructor.
     */
    val dispatchers = StandardAppDispatchers

}
