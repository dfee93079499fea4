package com.torletor.kmp.faq

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

fun createFaqFactory(
    parentScope: () -> CoroutineScope,
    address: () -> Any?,
    user: () -> Any?,
    analytics: Analytics,
    logger: LentaLogger,
): FaqFactoryInputs = FaqFactoryInputs(parentScope, address, user, analytics, logger)
