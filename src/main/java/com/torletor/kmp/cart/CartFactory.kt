package com.torletor.kmp.cart

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

/** Фабрика фичи корзины: хранит зависимости, общие для её экранов. */
class CartFactory(
    val analytics: Analytics,
    val toggles: Toggle,
    val brandState: Brand,
    val logger: LentaLogger,
    val parentScope: () -> CoroutineScope,
)

fun createCartFactory(
    analytics: Analytics,
    toggles: Toggle,
    brandState: Brand,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): CartFactory = CartFactory(analytics, toggles, brandState, logger, parentScope)
