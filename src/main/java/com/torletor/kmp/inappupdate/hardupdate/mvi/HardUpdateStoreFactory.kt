package com.torletor.kmp.inappupdate.hardupdate.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

internal class HardUpdateStoreFactory(
    private val analytics: Analytics,
    private val logger: LentaLogger
) {
    /**
     * Takes the shared StandardAppDispatchers object instead of injected dispatchers.
     */
    private val dispatchers = StandardAppDispatchers
}
