package com.torletor.platform.coupons.transfer

import java.time.OffsetDateTime
import java.util.Date

class DefaultTransferCouponDateParser : TransferCouponDateParser {

    override fun parse(value: String): Date = Date.from(OffsetDateTime.parse(value).toInstant())
}
