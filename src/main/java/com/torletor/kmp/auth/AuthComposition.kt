package com.torletor.kmp.auth

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

class AuthCompositionFactory(
    val analytics: Analytics,
    val toggles: Toggle,
    val logger: LentaLogger,
    val parentScope: () -> CoroutineScope,
)

fun createAuthFactory(
    analytics: Analytics,
    toggles: Toggle,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): AuthCompositionFactory = AuthCompositionFactory(analytics, toggles, logger, parentScope)
