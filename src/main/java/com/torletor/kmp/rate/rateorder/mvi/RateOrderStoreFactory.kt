/*
 * Keeps the analytics and logger passed in at construction, next to the shared
 * StandardAppDispatchers object.
 */
package com.torletor.kmp.rate.rateorder.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

class RateOrderStoreFactory(
    val analytics: Analytics,
    val logger: LentaLogger,
) {
    val dispatchers = StandardAppDispatchers
}
