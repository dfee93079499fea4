/*
 * Holds coupon-related dependencies; only analytics and logger are kept as properties, the rest go
 * unstored.
 */
package com.torletor.kmp.coupon

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger

class CouponFactoryParams(
    firstProvider: Any,
    secondProvider: Any,
    thirdProvider: Any,
    val analytics: Analytics,
    val logger: LentaLogger,
    features: Any
)
