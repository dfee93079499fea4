/*
 * Declares local storage for game offers: a suspending read that may return null, a Flow of
 * non-null lists, a bulk save and deletion by code.
 */
package com.torletor.platform.coupons.repository

import com.torletor.platform.entity.coupons.LentaGameOffer
import kotlinx.coroutines.flow.Flow

interface LentaGameOffersDatabaseRepository {

    suspend fun getAll(): List<LentaGameOffer>?

    fun getAllFlow(): Flow<List<LentaGameOffer>>

    suspend fun saveAll(list: List<LentaGameOffer>)

    suspend fun deleteByCode(code: String)
}
