package com.torletor.platform.coupons.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.database.LentaDatabase
import com.lansatec.database.dao.SavedLentaGameOfferDao
import com.lansatec.database.entity.clubs.SavedLentaGameOffer
import com.torletor.platform.entity.coupons.LentaGameOffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class LentaGameOffersDatabaseRepositoryImpl(
    private val database: LentaDatabase,
    private val savedLentaGameOfferDao: SavedLentaGameOfferDao,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : LentaGameOffersDatabaseRepository {

    override suspend fun saveAll(offers: List<LentaGameOffer>) = withContext(dispatchers.io) {
        // The delete and insert run in one transaction, so the stored set is replaced as a whole
        // and never merged with earlier offers.
        database.runInTransaction {
            savedLentaGameOfferDao.deleteAll()
            savedLentaGameOfferDao.saveAll(offers.map {
                // Null validity dates and a null discount are stored as empty strings, and present
                // dates are formatted with STORE_DATE_TIME_FORMATTER. The display type is stored
                // as text, and the club as its server value.
                SavedLentaGameOffer(
                    contentGuid = it.contentGuid,
                    webUrl = it.webUrl,
                    data = SavedLentaGameOffer.Data(
                        offer = SavedLentaGameOffer.Data.Offer(
                            offerCode = it.data.offer.offerCode,
                            displayType = it.data.offer.displayType.toStringType(),
                            imageLogoMobile = it.data.offer.imageLogoMobile?.toSaved(),
                            urlButton = it.data.offer.urlButton,
                            openUrlViaBrowser = it.data.offer.openUrlViaBrowser,
                            id = it.data.offer.idParam,
                            title = it.data.offer.title,
                            subtitle = it.data.offer.subtitle,
                            rulesFull = it.data.offer.rulesFull,
                            validityStartDate = it.data.offer.validityStartDate?.format(
                                STORE_DATE_TIME_FORMATTER
                            ) ?: "",
                            validityEndDate = it.data.offer.validityEndDate?.format(
                                STORE_DATE_TIME_FORMATTER
                            ) ?: "",
                            offerType = it.data.offer.offerType,
                            discountValue = it.data.offer.discountValue ?: "",
                            club = it.data.offer.clubType.serverValue
                        )
                    )
                )
            })
        }
    }

    /**
     * An empty table gives null instead of an empty list, so callers can tell that no offers are
     * stored.
     */
    override suspend fun getAll(): List<LentaGameOffer>? = withContext(dispatchers.io) {
        return@withContext savedLentaGameOfferDao.getAll()
            .map { it.toDomain(logger) }
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Unlike getAll, this emits empty lists as they are. flowOn moves the DAO query and the
     * mapping onto the IO dispatcher.
     */
    override fun getAllFlow(): Flow<List<LentaGameOffer>> =
        savedLentaGameOfferDao.getAllFlow()
            .map { list ->
                list.map { it.toDomain(logger) }
            }.flowOn(dispatchers.io)

    override suspend fun deleteByCode(offerId: String) = withContext(dispatchers.io) {
        savedLentaGameOfferDao.deleteByCode(offerId)
    }
}
