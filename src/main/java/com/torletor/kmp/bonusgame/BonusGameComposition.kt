package com.torletor.kmp.bonusgame

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

class BonusGameCompositionFactory(
    val analytics: Analytics,
    val toggles: Toggle,
    val logger: LentaLogger,
    val parentScope: () -> CoroutineScope,
)

fun bonusGameFactory(
    analytics: Analytics,
    toggles: Toggle,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): BonusGameCompositionFactory = BonusGameCompositionFactory(analytics, toggles, logger, parentScope)
