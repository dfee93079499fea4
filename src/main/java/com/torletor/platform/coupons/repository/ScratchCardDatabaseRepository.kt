/*
 * Contract for locally stored scratch cards: save one or many, read once or as a flow, and delete
 * a card by its barcode.
 */
package com.torletor.platform.coupons.repository

import com.torletor.platform.entity.coupons.ScratchCard
import kotlinx.coroutines.flow.Flow

interface ScratchCardDatabaseRepository {

    suspend fun save(scratchCard: ScratchCard)

    suspend fun saveAll(scratchCards: List<ScratchCard>)

    fun getAllFlow(): Flow<List<ScratchCard>>

    suspend fun getAll(): List<ScratchCard>?

    suspend fun deleteByBarcode(barcode: String)
}
