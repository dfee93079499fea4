package com.torletor.kmp.receipt

import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

fun createReceiptFactory(
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): ReceiptFeatureFactory = ReceiptFeatureFactory(logger, parentScope)
