package com.torletor.kmp.availablediscounts

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

class AvailableDiscountsCompositionFactory(
    val toggles: Toggle,
    val analytics: Analytics,
    val logger: LentaLogger,
    val parentScope: () -> CoroutineScope,
)

fun createAvailableDiscountsFactory(
    toggles: Toggle,
    analytics: Analytics,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): AvailableDiscountsCompositionFactory = AvailableDiscountsCompositionFactory(toggles, analytics, logger, parentScope)
