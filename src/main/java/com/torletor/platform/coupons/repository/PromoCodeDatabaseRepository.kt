/*
 * Declares promo-code storage: bulk save, nullable one-shot read, observable Flow read, and
 * deletion by content guid.
 */
package com.torletor.platform.coupons.repository

import com.torletor.platform.entity.coupons.PromoCode
import kotlinx.coroutines.flow.Flow

interface PromoCodeDatabaseRepository {
    suspend fun saveAll(promoCodes: List<PromoCode>)

    suspend fun getAll(): List<PromoCode>?

    fun getAllFlow(): Flow<List<PromoCode>>

    suspend fun deleteByContentGuid(contentGuid: String)
}
