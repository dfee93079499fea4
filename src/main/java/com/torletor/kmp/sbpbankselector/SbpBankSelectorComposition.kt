package com.torletor.kmp.sbpbankselector

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

fun createSbpBankSelectorFactory(
    paymentModule: () -> Any?,
    analytics: Analytics,
    logger: LentaLogger,
    toggle: Toggle,
    parentScope: () -> CoroutineScope,
): SbpBankSelectorLambda = SbpBankSelectorLambda(paymentModule, analytics, logger, toggle, parentScope)
