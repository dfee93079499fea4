package com.torletor.kmp.receipt.mvi

import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger

class ReceiptStoreFactory(private val logger: LentaLogger) {
    private val dispatchers = StandardAppDispatchers
}
