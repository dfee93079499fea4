/*
 * Returns whole seconds from the injected clock's current time to date, truncated toward zero:
 * 90,500 ms ahead gives 90, and past dates give negative values.
 */
package com.torletor.platform.coupons.transfer

import com.torletor.platform.coupons.repository.TransferCouponDateRepository
import java.util.Date

class DefaultTransferCouponDateRepository(
    val currentTimeMillis: () -> Long = { System.currentTimeMillis() }
) : TransferCouponDateRepository {

    override fun getSecondsBeforeEnd(date: Date) = (date.time - currentTimeMillis()) / 1_000
}
