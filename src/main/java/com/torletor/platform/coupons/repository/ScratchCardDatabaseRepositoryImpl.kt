package com.torletor.platform.coupons.repository

import androidx.room.withTransaction
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.database.LentaDatabase
import com.lansatec.database.dao.SavedScratchCardDao
import com.torletor.platform.entity.coupons.ScratchCard
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ScratchCardDatabaseRepositoryImpl(
    private val database: LentaDatabase,
    private val savedScratchCardDao: SavedScratchCardDao,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
) : ScratchCardDatabaseRepository {

    override suspend fun save(scratchCard: ScratchCard) = withContext(dispatchers.io) {
        // Read, delete and rewrite commit together, so a failure part way leaves the previous rows
        // in place.
        database.withTransaction {
            val allScratchCards = savedScratchCardDao.getAll()
            // The new card goes first in the rewritten list: stored [A, B] become [new, A, B].
            val savedScratchCards = mutableListOf(scratchCard.toSaved()).apply {
                addAll(allScratchCards)
            }
            savedScratchCardDao.deleteAll()
            savedScratchCardDao.saveAll(savedScratchCards)
        }
    }

    override suspend fun saveAll(scratchCards: List<ScratchCard>) = withContext(dispatchers.io) {
        database.withTransaction {
            savedScratchCardDao.deleteAll()
            savedScratchCardDao.saveAll(scratchCards.map { it.toSaved() })
        }
    }

    override suspend fun getAll() = withContext(dispatchers.io) {
        savedScratchCardDao.getAll()
            .map { it.toDomain(logger) }
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Unlike getAll, this emits an empty list when no rows exist.
     */
    override fun getAllFlow() = savedScratchCardDao
        .getAllFlow()
        .map { it.map { item -> item.toDomain(logger) } }
        .flowOn(dispatchers.io)

    override suspend fun deleteByBarcode(barcode: String) = withContext(dispatchers.io) {
        savedScratchCardDao.deleteByBarcode(barcode)
    }
}
