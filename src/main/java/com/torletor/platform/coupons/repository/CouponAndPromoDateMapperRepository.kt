/*
 * Declares two mappers that turn validity bounds into one string: nullable LocalDateTime bounds
 * for coupons, and string bounds plus a flag for promos.
 */
package com.torletor.platform.coupons.repository

import java.time.LocalDateTime

interface CouponAndPromoDateMapperRepository {
    fun mapCouponValidityDate(from: LocalDateTime?, to: LocalDateTime?): String
    fun mapPromoValidityDate(from: String, to: String, isPossibleToMapped: Boolean): String
}
