/*
 * Holds a logger and the shared StandardAppDispatchers object, and nothing else.
 */
package com.torletor.kmp.receipt.mvi

import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

class ReceiptStoreFactory(val logger: LentaLogger) {
    val dispatchers = StandardAppDispatchers
}
