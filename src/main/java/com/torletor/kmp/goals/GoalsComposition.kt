package com.torletor.kmp.goals

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

fun createGoalsFactory(
    analytics: Analytics,
    toggle: Toggle,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): GoalsFactory = DefaultGoalsFactory(analytics, toggle, logger, parentScope)
