package com.torletor.platform.coupons.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.database.LentaDatabase
import com.lansatec.database.dao.SavedReceiptCouponDao
import com.lansatec.database.entity.clubs.SavedReceiptCoupon
import com.torletor.platform.entity.coupons.ReceiptCoupon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The database is used only to open the transaction in saveAll; all reads and writes go through
 * savedReceiptCouponDao.
 */
class ReceiptCouponDatabaseRepositoryImpl(
    private val database: LentaDatabase,
    private val savedReceiptCouponDao: SavedReceiptCouponDao,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
) : ReceiptCouponDatabaseRepository {
    override suspend fun getAll(): List<ReceiptCoupon>? = withContext(dispatchers.io) {
        savedReceiptCouponDao.getAll()
            .map { saved -> saved.toDomain(logger) }
            .ifEmpty { null }
    }

    /**
     * flowOn moves both the DAO emissions and the per-item mapping onto the io dispatcher. Unlike
     * getAll, an empty table is emitted as an empty list, not as null.
     */
    override fun getAllFlow(): Flow<List<ReceiptCoupon>> {
        return savedReceiptCouponDao.getAllFlow()
            .map { coupons -> coupons.map { saved -> saved.toDomain(logger) } }
            .flowOn(dispatchers.io)
    }

    /**
     * Replaces the stored set instead of merging into it: passing an empty list leaves no coupons
     * saved.
     */
    override suspend fun saveAll(receiptCoupons: List<ReceiptCoupon>) {
        withContext(dispatchers.io) {
            // deleteAll comes before saveAll inside one runInTransaction block, so the old rows
            // and the new rows are removed and written as a single step.
            database.runInTransaction {
                savedReceiptCouponDao.deleteAll()
                savedReceiptCouponDao.saveAll(
                    receiptCoupons.map { coupon ->
                        // Dates that don't apply to the coupon type are stored as "0001-01-01 00:00:00"
                        SavedReceiptCoupon(
                            contentGuid = coupon.contentGuid,
                            selectionId = coupon.selectionId,
                            webUrl = coupon.webUrl,
                            isBirthdayCoupon = coupon.isBirthdayCoupon,
                            isActive = coupon.isActive,
                            data = SavedReceiptCoupon.Data(
                                promo = SavedReceiptCoupon.Data.Promo(
                                    imageCoupon = coupon.data.promo.imageCoupon?.toSaved(),
                                    mainImage = coupon.data.promo.mainImage,
                                    couponCode = coupon.data.promo.couponCode,
                                    enabled = coupon.data.promo.enabled,
                                    id = coupon.data.promo.idParam,
                                    pageId = coupon.data.promo.pageId,
                                    title = coupon.data.promo.title,
                                    subtitle = coupon.data.promo.subtitle,
                                    rulesFull = coupon.data.promo.rulesFull,
                                    validityStartDate = when {
                                        // Non-birthday coupons keep their real promo dates, and a
                                        // missing date becomes "". For example, a regular coupon
                                        // with a null validityStartDate stores "" here. Its
                                        // pickupBdPromo dates below get the fixed "0001-01-01
                                        // 00:00:00" value.
                                        !coupon.isBirthdayCoupon -> coupon.data.promo.validityStartDate?.format(STORE_DATE_TIME_FORMATTER) ?: ""
                                        else -> "0001-01-01 00:00:00"
                                    },
                                    validityEndDate = when {
                                        !coupon.isBirthdayCoupon -> coupon.data.promo.validityEndDate?.format(STORE_DATE_TIME_FORMATTER) ?: ""
                                        else -> "0001-01-01 00:00:00"
                                    },
                                    offerType = coupon.data.promo.offerType,
                                    discountValue = coupon.data.promo.discountValue ?: ""
                                ),
                                pickupBdPromo = SavedReceiptCoupon.Data.PickupBdPromo(
                                    validityStartDate = when {
                                        // This mirrors the promo dates above. A birthday coupon
                                        // whose pickupBdPromo is null stores "" for both pickup
                                        // dates and the fixed value for both promo dates.
                                        coupon.isBirthdayCoupon -> coupon.data.pickupBdPromo?.validityStartDate?.format(STORE_DATE_TIME_FORMATTER) ?: ""
                                        else -> "0001-01-01 00:00:00"
                                    },
                                    validityEndDate = when {
                                        coupon.isBirthdayCoupon -> coupon.data.pickupBdPromo?.validityEndDate?.format(STORE_DATE_TIME_FORMATTER) ?: ""
                                        else -> "0001-01-01 00:00:00"
                                    },
                                    promoCode = coupon.data.pickupBdPromo?.promoCode ?: "",
                                    promoCodeRules = coupon.data.pickupBdPromo?.promoCodeRules ?: "",
                                    barcodeRules = coupon.data.pickupBdPromo?.barcodeRules ?: "",
                                    detailsTextWithPromoCode = coupon.data.pickupBdPromo?.detailsTextWithPromoCode ?: "",
                                    detailsText = coupon.data.pickupBdPromo?.detailsText ?: ""
                                )
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Every row whose code matches is handled by the DAO; if nothing matches, nothing is deleted.
     */
    override suspend fun deleteByCouponCode(couponCode: String) {
        withContext(dispatchers.io) {
            savedReceiptCouponDao.deleteByCouponCode(couponCode)
        }
    }

    /**
     * The change made by the DAO's activate is what getAllFlow then emits again with the updated
     * rows.
     */
    override suspend fun activate(couponCode: String) {
        withContext(dispatchers.io) {
            savedReceiptCouponDao.activate(couponCode)
        }
    }
}
