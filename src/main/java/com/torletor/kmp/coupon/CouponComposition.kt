package com.torletor.kmp.coupon

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.CoroutineScope

fun createCouponFactory(
    couponService: () -> Any?,
    userCache: () -> Any?,
    transport: () -> Any?,
    analytics: Analytics,
    logger: LentaLogger,
    parentScope: () -> CoroutineScope,
): CouponFactoryParams = CouponFactoryParams(couponService, userCache, transport, analytics, logger, parentScope)
