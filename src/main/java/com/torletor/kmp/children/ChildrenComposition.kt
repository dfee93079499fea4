package com.torletor.kmp.children

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger

import kotlinx.coroutines.CoroutineScope

fun createChildrenFactory(
    analytics: Analytics,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): ChildrenFactory = DefaultChildrenFactory(analytics, logger, parentScope)
