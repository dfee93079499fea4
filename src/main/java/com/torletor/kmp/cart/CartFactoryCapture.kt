package com.torletor.kmp.cart

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope

/** Зависимости, захваченные фабрикой корзины. */
class CartFactoryCapture(
    val analytics: Analytics,
    val toggles: Toggle,
    val brand: Brand,
    val logger: LentaLogger,
    val featureScope: () -> CoroutineScope,
)
