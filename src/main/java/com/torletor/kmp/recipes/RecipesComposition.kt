package com.torletor.kmp.recipes

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

fun createRecipesFactory(
    analytics: Analytics,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): RecipesFactory = RecipesFeatureFactory(analytics, logger, parentScope)
