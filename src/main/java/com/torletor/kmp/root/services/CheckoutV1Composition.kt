package com.torletor.kmp.root.services

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

fun createCheckoutV1Factory(
    authComponent: () -> Any?,
    cartComponent: () -> Any?,
    addressModule: AppAddressModule,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
    analytics: Analytics,
): CheckoutV1Lambda = CheckoutV1Lambda(authComponent, cartComponent, addressModule, logger, parentScope, analytics)
