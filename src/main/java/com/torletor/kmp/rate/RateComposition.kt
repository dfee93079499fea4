package com.torletor.kmp.rate

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

fun rateFactory(
    analytics: Analytics,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
    toggles: Toggle,
): RateFactory = RateFeatureFactory(analytics, logger, parentScope, toggles)
