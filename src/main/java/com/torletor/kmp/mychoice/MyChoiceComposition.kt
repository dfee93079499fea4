package com.torletor.kmp.mychoice

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

fun myChoiceFactory(
    graph: MyChoiceGraph,
    analytics: Analytics,
    toggles: Toggle,
    promotionListingFactory: () -> Any?,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): MyChoiceFactory = DefaultMyChoiceFactory(graph, analytics, toggles, promotionListingFactory, logger, parentScope)

fun myChoicePromotionsFactory(
    parentScope: () -> CoroutineScope,
    analytics: Analytics,
    toggles: Toggle,
    cardFactoryProvider: () -> Any?,
    logger: LentaLogger,
): MyChoiceInputs = MyChoiceInputs(parentScope, analytics, toggles, cardFactoryProvider, logger)
