/*
 * Groups an analytics instance, a logger and StandardAppDispatchers as public properties; it
 * defines no methods.
 */
package com.torletor.kmp.inappupdate.hardupdate.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

class HardUpdateStoreFactory(
    val analytics: Analytics,
    val logger: LentaLogger
) {
    val dispatchers = StandardAppDispatchers
}
