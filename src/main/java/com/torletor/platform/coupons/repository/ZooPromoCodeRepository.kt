/*
 * Contract for zoo promo codes: a shared flow and a synchronous snapshot of the list, a bulk save
 * from an ArrayList, and deletion by id.
 */
package com.torletor.platform.coupons.repository

import com.torletor.platform.entity.coupons.PromoCode
import kotlinx.coroutines.flow.SharedFlow

interface ZooPromoCodeRepository {

    fun getAllFlow(): SharedFlow<List<PromoCode>>

    fun getAll(): List<PromoCode>

    fun saveAll(promoCodes: ArrayList<PromoCode>)

    fun deleteById(id: String)
}
