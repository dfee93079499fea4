package com.torletor.platform.coupons.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.database.LentaDatabase
import com.lansatec.database.dao.SavedPromoCodeDao
import com.lansatec.database.entity.clubs.SavedPromoCode
import com.torletor.platform.entity.coupons.PromoCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class PromoCodeDatabaseRepositoryImpl(
    private val database: LentaDatabase,
    private val savedPromoCodeDao: SavedPromoCodeDao,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : PromoCodeDatabaseRepository {

    /**
     * Returns null rather than an empty list when nothing is stored, so callers must treat null as
     * "no saved codes".
     */
    override suspend fun getAll(): List<PromoCode>? = withContext(dispatchers.io) {
        savedPromoCodeDao.getAll().map { it.toDomain(logger) }.takeIf { it.isNotEmpty() }
    }

    /**
     * Unlike getAll, this flow emits empty lists as they are. flowOn moves both the DAO query and
     * the mapping onto the io dispatcher.
     */
    override fun getAllFlow(): Flow<List<PromoCode>> = savedPromoCodeDao.getAllFlow()
        .map { promoCodes -> promoCodes.map { it.toDomain(logger) } }
        .flowOn(dispatchers.io)

    /**
     * Deletes every stored row and then inserts the new list inside one transaction, so the delete
     * and the insert are applied together. Passing an empty list clears all saved codes.
     */
    override suspend fun saveAll(promoCodes: List<PromoCode>) = withContext(dispatchers.io) {
        database.runInTransaction {
            savedPromoCodeDao.deleteAll()
            savedPromoCodeDao.saveAll(promoCodes.map {
                SavedPromoCode(
                    contentGuid = it.contentGuid,
                    webUrl = it.webUrl,
                    data = it.data.run {

                        // Mapping from domain to stored form: displayType is stored as its string
                        // form, the club as its serverValue, and the domain idParam as id. Images
                        // go through toSaved, and a null image stays null.
                        SavedPromoCode.Data(
                            promo = promo.run {
                                SavedPromoCode.Data.Promo(
                                    promoCode = promoCode,
                                    displayType = displayType.toStringType(),
                                    imageLogoMobile = imageLogoMobile?.toSaved(),
                                    imageBackground = imageBackground?.toSaved(),
                                    urlButton = urlButton,
                                    openUrlViaBrowser = openUrlViaBrowser,
                                    id = idParam,
                                    title = title,
                                    subtitle = subtitle,
                                    rulesFull = rulesFull,
                                    validityStartDate = validityStartDate?.format(
                                        STORE_DATE_TIME_FORMATTER
                                    ).orEmpty(),
                                    validityEndDate = validityEndDate?.format(
                                        STORE_DATE_TIME_FORMATTER
                                    ).orEmpty(),
                                    offerType = offerType,
                                    discountValue = discountValue.orEmpty(),
                                    club = club.serverValue,
                                    isPartner = isPartner,
                                    hidePromoCode = hidePromoCode,
                                    mainImage = mainImage.orEmpty()
                                )
                            }
                        )
                    }
                )
            })
        }
    }

    /**
     * Removes only the rows with this contentGuid and leaves the other codes untouched.
     */
    override suspend fun deleteByContentGuid(contentGuid: String) = withContext(dispatchers.io) {
        savedPromoCodeDao.deleteByContentGuid(contentGuid)
    }
}
