package com.torletor.kmp.rateapp

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

fun createRateAppFactory(
    analytics: Analytics,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): RateAppCompositionLambda = RateAppCompositionLambda(analytics, logger, parentScope)
