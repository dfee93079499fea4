/*
 * Holds a logger and the StandardAppDispatchers object, both internal, so they are visible only
 * inside the module.
 */
package com.torletor.kmp.rate.success.mvi

import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

class RateSuccessStoreFactory(
    internal val logger: LentaLogger,
) {
    internal val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
