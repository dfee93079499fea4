package com.torletor.kmp.faq

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.faq.repository.FaqSearchClient
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

fun createFaqFactory(
    parentScope: () -> CoroutineScope,
    searchClient: () -> FaqSearchClient,
    defaultListPageId: () -> Int,
    analytics: Analytics,
    logger: LentaLogger,
): FaqFactoryInputs = FaqFactoryInputs(parentScope, searchClient, defaultListPageId, analytics, logger)
