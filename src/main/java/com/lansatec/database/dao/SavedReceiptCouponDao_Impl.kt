/*
 * Stores coupon records in one SQLite table through Room and reads them back. Each record's nested
 * promo, pickup-promo and optional image parts are flattened into prefixed columns on write and
 * rebuilt from them on read. Writes go through the insert adapter (saveAll) or single SQL
 * statements (activate, deleteByCouponCode, deleteAll). Reads come from getAll, which returns
 * once, and getAllFlow, which re-runs the same query whenever the table changes. Any column added
 * or renamed must be changed in the INSERT text, in bind, and in both read loops, because these
 * four places repeat the same column list.
 */
package com.lansatec.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.lansatec.database.entity.SavedImage
import com.lansatec.database.entity.clubs.SavedReceiptCoupon
import com.lansatec.database.entity.clubs.SavedReceiptCoupon.Data
import kotlinx.coroutines.flow.Flow

/**
 * LocalVariableName silences warnings for the underscore-prefixed locals used throughout;
 * UNCHECKED_CAST covers casts inside the Room helpers.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class SavedReceiptCouponDao_Impl(
  __db: RoomDatabase,
) : SavedReceiptCouponDao {
  /**
   * The only database handle; every method runs its SQL through performBlocking, performSuspending
   * or createFlow against it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every saveAll call, so the INSERT text and binding logic are
   * not rebuilt per save.
   */
  private val __insertAdapterOfSavedReceiptCoupon: EntityInsertAdapter<SavedReceiptCoupon>

  init {
    this.__db = __db
    this.__insertAdapterOfSavedReceiptCoupon = object : EntityInsertAdapter<SavedReceiptCoupon>() {
      // INSERT OR REPLACE makes SQLite delete a row whose key or unique constraint clashes with
      // the new one and store the new row instead of failing. The text lists 28 columns and 28
      // placeholders, and placeholder n takes column n.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SavedReceiptCoupon` (`contentGuid`,`selectionId`,`webUrl`,`isBirthdayCoupon`,`isActive`,`data_promo_mainImage`,`data_promo_couponCode`,`data_promo_enabled`,`data_promo_id`,`data_promo_pageId`,`data_promo_title`,`data_promo_subtitle`,`data_promo_rulesFull`,`data_promo_validityStartDate`,`data_promo_validityEndDate`,`data_promo_offerType`,`data_promo_discountValue`,`data_promo_imageCoupon_thumbnail`,`data_promo_imageCoupon_medium`,`data_promo_imageCoupon_fullSize`,`data_promo_imageCoupon_mediumLossy`,`data_pickupBdPromo_validityStartDate`,`data_pickupBdPromo_validityEndDate`,`data_pickupBdPromo_promoCode`,`data_pickupBdPromo_promoCodeRules`,`data_pickupBdPromo_barcodeRules`,`data_pickupBdPromo_detailsTextWithPromoCode`,`data_pickupBdPromo_detailsText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indices are 1-based and must follow the column order of createQuery exactly;
      // swapping two bind calls would silently store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: SavedReceiptCoupon) {
        statement.bindText(1, entity.contentGuid)
        // A missing selectionId is stored as SQL NULL; otherwise the Int is widened to Long
        // because bindLong is the statement's only integer binder.
        val _tmpSelectionId: Int? = entity.selectionId
        if (_tmpSelectionId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpSelectionId.toLong())
        }
        statement.bindText(3, entity.webUrl)
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the read
        // loops turn any nonzero value back into true.
        val _tmp: Int = if (entity.isBirthdayCoupon) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        // Promo fields fill placeholders 6 to 21 under the data_promo_ prefix; only mainImage, id,
        // pageId, title, subtitle and rulesFull may be NULL.
        val _tmpPromo: Data.Promo = entity.data.promo
        val _tmpMainImage: String? = _tmpPromo.mainImage
        if (_tmpMainImage == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpMainImage)
        }
        statement.bindText(7, _tmpPromo.couponCode)
        val _tmp_2: Int = if (_tmpPromo.enabled) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        val _tmpId: String? = _tmpPromo.id
        if (_tmpId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpId)
        }
        val _tmpPageId: String? = _tmpPromo.pageId
        if (_tmpPageId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPageId)
        }
        val _tmpTitle: String? = _tmpPromo.title
        if (_tmpTitle == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpTitle)
        }
        val _tmpSubtitle: String? = _tmpPromo.subtitle
        if (_tmpSubtitle == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSubtitle)
        }
        val _tmpRulesFull: String? = _tmpPromo.rulesFull
        if (_tmpRulesFull == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRulesFull)
        }
        statement.bindText(14, _tmpPromo.validityStartDate)
        statement.bindText(15, _tmpPromo.validityEndDate)
        statement.bindText(16, _tmpPromo.offerType)
        statement.bindText(17, _tmpPromo.discountValue)
        // When imageCoupon is null, all four image columns become NULL. The read loops rely on
        // that: they rebuild the image only if at least one of the four columns is non-NULL.
        val _tmpImageCoupon: SavedImage? = _tmpPromo.imageCoupon
        if (_tmpImageCoupon != null) {
          statement.bindText(18, _tmpImageCoupon.thumbnail)
          statement.bindText(19, _tmpImageCoupon.medium)
          statement.bindText(20, _tmpImageCoupon.fullSize)
          statement.bindText(21, _tmpImageCoupon.mediumLossy)
        } else {
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
        }
        // Pickup-promo fields fill placeholders 22 to 28 under the data_pickupBdPromo_ prefix, all
        // as non-null text.
        val _tmpPickupBdPromo: Data.PickupBdPromo = entity.data.pickupBdPromo
        statement.bindText(22, _tmpPickupBdPromo.validityStartDate)
        statement.bindText(23, _tmpPickupBdPromo.validityEndDate)
        statement.bindText(24, _tmpPickupBdPromo.promoCode)
        statement.bindText(25, _tmpPickupBdPromo.promoCodeRules)
        statement.bindText(26, _tmpPickupBdPromo.barcodeRules)
        statement.bindText(27, _tmpPickupBdPromo.detailsTextWithPromoCode)
        statement.bindText(28, _tmpPickupBdPromo.detailsText)
      }
    }
  }

  /**
   * Blocks the calling thread and runs the batch as one write transaction (read-only false,
   * transaction true), so an exception rolls back all rows of this call. An empty list runs the
   * transaction with no inserts.
   */
  public override fun saveAll(list: List<SavedReceiptCoupon>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSavedReceiptCoupon.insert(_connection, list)
    }
  }

  /**
   * Sets the enabled flag to 1 on every row whose promo coupon code equals couponCode; with no
   * match nothing changes and no error is raised. Suspends rather than blocking and runs inside a
   * write transaction.
   */
  public override suspend fun activate(couponCode: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE SavedReceiptCoupon SET data_promo_enabled=? WHERE data_promo_couponCode=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // 1L is the stored form of true, matching how bind encodes enabled.
      _stmt.bindLong(_argIndex, 1L)
      _argIndex = 2
      _stmt.bindText(_argIndex, couponCode)
      // A single step runs the UPDATE; it yields no rows, so the result of step is ignored.
      _stmt.step()
    }
  }

  /**
   * Removes every row with a matching promo coupon code, zero or many, inside a suspending write
   * transaction.
   */
  public override suspend fun deleteByCouponCode(couponCode: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SavedReceiptCoupon WHERE data_promo_couponCode=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, couponCode)
      _stmt.step()
    }
  }

  /**
   * Empties the table in a blocking write transaction; observers of getAllFlow receive an empty
   * list afterwards.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM SavedReceiptCoupon"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Read-only and outside a transaction (true, false). Returns a new ArrayList, empty when the
   * table has no rows.
   */
  public override suspend fun getAll(): ArrayList<SavedReceiptCoupon> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM SavedReceiptCoupon"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfContentGuid: Int = getColumnIndexOrThrow(_stmt, "contentGuid")
      val _columnIndexOfSelectionId: Int = getColumnIndexOrThrow(_stmt, "selectionId")
      val _columnIndexOfWebUrl: Int = getColumnIndexOrThrow(_stmt, "webUrl")
      val _columnIndexOfIsBirthdayCoupon: Int = getColumnIndexOrThrow(_stmt, "isBirthdayCoupon")
      val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
      val _columnIndexOfMainImage: Int = getColumnIndexOrThrow(_stmt, "data_promo_mainImage")
      val _columnIndexOfCouponCode: Int = getColumnIndexOrThrow(_stmt, "data_promo_couponCode")
      val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "data_promo_enabled")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "data_promo_id")
      val _columnIndexOfPageId: Int = getColumnIndexOrThrow(_stmt, "data_promo_pageId")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "data_promo_title")
      val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "data_promo_subtitle")
      val _columnIndexOfRulesFull: Int = getColumnIndexOrThrow(_stmt, "data_promo_rulesFull")
      val _columnIndexOfValidityStartDate: Int =
          getColumnIndexOrThrow(_stmt, "data_promo_validityStartDate")
      val _columnIndexOfValidityEndDate: Int = getColumnIndexOrThrow(_stmt, "data_promo_validityEndDate")
      val _columnIndexOfOfferType: Int = getColumnIndexOrThrow(_stmt, "data_promo_offerType")
      val _columnIndexOfDiscountValue: Int = getColumnIndexOrThrow(_stmt, "data_promo_discountValue")
      val _columnIndexOfThumbnail: Int =
          getColumnIndexOrThrow(_stmt, "data_promo_imageCoupon_thumbnail")
      val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt, "data_promo_imageCoupon_medium")
      val _columnIndexOfFullSize: Int = getColumnIndexOrThrow(_stmt, "data_promo_imageCoupon_fullSize")
      val _columnIndexOfMediumLossy: Int =
          getColumnIndexOrThrow(_stmt, "data_promo_imageCoupon_mediumLossy")
      val _columnIndexOfValidityStartDate_1: Int =
          getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_validityStartDate")
      val _columnIndexOfValidityEndDate_1: Int =
          getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_validityEndDate")
      val _columnIndexOfPromoCode: Int = getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_promoCode")
      val _columnIndexOfPromoCodeRules: Int =
          getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_promoCodeRules")
      val _columnIndexOfBarcodeRules: Int =
          getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_barcodeRules")
      val _columnIndexOfDetailsTextWithPromoCode: Int =
          getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_detailsTextWithPromoCode")
      val _columnIndexOfDetailsText: Int =
          getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_detailsText")
      val _result: ArrayList<SavedReceiptCoupon> = arrayListOf()
      // step returns true while a row is available and false after the last, which ends the loop.
      while (_stmt.step()) {
        val _item: SavedReceiptCoupon
        val _tmpContentGuid: String
        _tmpContentGuid = _stmt.getText(_columnIndexOfContentGuid)
        val _tmpSelectionId: Int?
        if (_stmt.isNull(_columnIndexOfSelectionId)) {
          _tmpSelectionId = null
        } else {
          _tmpSelectionId = _stmt.getLong(_columnIndexOfSelectionId).toInt()
        }
        val _tmpWebUrl: String
        _tmpWebUrl = _stmt.getText(_columnIndexOfWebUrl)
        val _tmpIsBirthdayCoupon: Boolean
        val _tmp: Int
        // Decodes the flag written by bind: a stored 1 gives true and a stored 0 gives false.
        _tmp = _stmt.getLong(_columnIndexOfIsBirthdayCoupon).toInt()
        _tmpIsBirthdayCoupon = _tmp != 0
        val _tmpIsActive: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
        _tmpIsActive = _tmp_1 != 0
        // Promo is assembled from its columns before the record that contains it, since Data needs
        // a finished Promo.
        val _tmpPromo: Data.Promo
        val _tmpMainImage: String?
        if (_stmt.isNull(_columnIndexOfMainImage)) {
          _tmpMainImage = null
        } else {
          _tmpMainImage = _stmt.getText(_columnIndexOfMainImage)
        }
        val _tmpCouponCode: String
        _tmpCouponCode = _stmt.getText(_columnIndexOfCouponCode)
        val _tmpEnabled: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfEnabled).toInt()
        _tmpEnabled = _tmp_2 != 0
        val _tmpId: String?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId)
        }
        val _tmpPageId: String?
        if (_stmt.isNull(_columnIndexOfPageId)) {
          _tmpPageId = null
        } else {
          _tmpPageId = _stmt.getText(_columnIndexOfPageId)
        }
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpSubtitle: String?
        if (_stmt.isNull(_columnIndexOfSubtitle)) {
          _tmpSubtitle = null
        } else {
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
        }
        val _tmpRulesFull: String?
        if (_stmt.isNull(_columnIndexOfRulesFull)) {
          _tmpRulesFull = null
        } else {
          _tmpRulesFull = _stmt.getText(_columnIndexOfRulesFull)
        }
        val _tmpValidityStartDate: String
        // These four promo columns are read without a NULL check, matching bind, which always
        // writes them as non-null text.
        _tmpValidityStartDate = _stmt.getText(_columnIndexOfValidityStartDate)
        val _tmpValidityEndDate: String
        _tmpValidityEndDate = _stmt.getText(_columnIndexOfValidityEndDate)
        val _tmpOfferType: String
        _tmpOfferType = _stmt.getText(_columnIndexOfOfferType)
        val _tmpDiscountValue: String
        _tmpDiscountValue = _stmt.getText(_columnIndexOfDiscountValue)
        // Example: an image saved as four text values has no NULL column, so the else branch
        // rebuilds it; an image saved as null left all four NULL, so the value stays null. If only
        // some columns are NULL, the else branch still reads all four as text.
        val _tmpImageCoupon: SavedImage?
        if (_stmt.isNull(_columnIndexOfThumbnail) && _stmt.isNull(_columnIndexOfMedium) &&
            _stmt.isNull(_columnIndexOfFullSize) && _stmt.isNull(_columnIndexOfMediumLossy)) {
          _tmpImageCoupon = null
        } else {
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpMedium: String
          _tmpMedium = _stmt.getText(_columnIndexOfMedium)
          val _tmpFullSize: String
          _tmpFullSize = _stmt.getText(_columnIndexOfFullSize)
          val _tmpMediumLossy: String
          _tmpMediumLossy = _stmt.getText(_columnIndexOfMediumLossy)
          // SavedImage takes its values positionally in the order thumbnail, medium, fullSize,
          // mediumLossy, the same order as columns 18 to 21.
          _tmpImageCoupon = SavedImage(_tmpThumbnail,_tmpMedium,_tmpFullSize,_tmpMediumLossy)
        }
        // Promo's constructor order differs from the column order: the image comes first, then
        // mainImage and the remaining fields in column order.
        _tmpPromo =
            Data.Promo(_tmpImageCoupon,_tmpMainImage,_tmpCouponCode,_tmpEnabled,_tmpId,_tmpPageId,_tmpTitle,_tmpSubtitle,_tmpRulesFull,_tmpValidityStartDate,_tmpValidityEndDate,_tmpOfferType,_tmpDiscountValue)
        // The _1 suffix separates the pickup-promo validity dates from the promo dates of the same
        // name read above.
        val _tmpPickupBdPromo: Data.PickupBdPromo
        val _tmpValidityStartDate_1: String
        _tmpValidityStartDate_1 = _stmt.getText(_columnIndexOfValidityStartDate_1)
        val _tmpValidityEndDate_1: String
        _tmpValidityEndDate_1 = _stmt.getText(_columnIndexOfValidityEndDate_1)
        val _tmpPromoCode: String
        _tmpPromoCode = _stmt.getText(_columnIndexOfPromoCode)
        val _tmpPromoCodeRules: String
        _tmpPromoCodeRules = _stmt.getText(_columnIndexOfPromoCodeRules)
        val _tmpBarcodeRules: String
        _tmpBarcodeRules = _stmt.getText(_columnIndexOfBarcodeRules)
        val _tmpDetailsTextWithPromoCode: String
        _tmpDetailsTextWithPromoCode = _stmt.getText(_columnIndexOfDetailsTextWithPromoCode)
        val _tmpDetailsText: String
        _tmpDetailsText = _stmt.getText(_columnIndexOfDetailsText)
        _tmpPickupBdPromo =
            Data.PickupBdPromo(_tmpValidityStartDate_1,_tmpValidityEndDate_1,_tmpPromoCode,_tmpPromoCodeRules,_tmpBarcodeRules,_tmpDetailsTextWithPromoCode,_tmpDetailsText)
        // The two nested parts are combined into Data, which the record takes as its last
        // constructor argument after the top-level columns.
        val _tmpData: Data = Data(_tmpPromo,_tmpPickupBdPromo)
        _item =
            SavedReceiptCoupon(_tmpContentGuid,_tmpSelectionId,_tmpWebUrl,_tmpIsBirthdayCoupon,_tmpIsActive,_tmpData)
        _result.add(_item)
      }
      // The filled list is the value of the use block, so the statement is closed before
      // performSuspending returns it.
      _result
    }
  }

  /**
   * Returns a cold Flow that runs the query when collected and runs it again each time Room
   * reports that the listed table has changed, emitting a fresh list each time. The false argument
   * means the query runs outside a transaction.
   */
  public override fun getAllFlow(): Flow<ArrayList<SavedReceiptCoupon>> {
    // Only writes to SavedReceiptCoupon trigger a new emission; changes to other tables do not.
    val _tables: Array<String> = arrayOf("SavedReceiptCoupon")
    return createFlow(__db, false, _tables) { _connection ->
      val _sql: String = "SELECT * FROM SavedReceiptCoupon"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfContentGuid: Int = getColumnIndexOrThrow(_stmt, "contentGuid")
        val _columnIndexOfSelectionId: Int = getColumnIndexOrThrow(_stmt, "selectionId")
        val _columnIndexOfWebUrl: Int = getColumnIndexOrThrow(_stmt, "webUrl")
        val _columnIndexOfIsBirthdayCoupon: Int = getColumnIndexOrThrow(_stmt, "isBirthdayCoupon")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfMainImage: Int = getColumnIndexOrThrow(_stmt, "data_promo_mainImage")
        val _columnIndexOfCouponCode: Int = getColumnIndexOrThrow(_stmt, "data_promo_couponCode")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "data_promo_enabled")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "data_promo_id")
        val _columnIndexOfPageId: Int = getColumnIndexOrThrow(_stmt, "data_promo_pageId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "data_promo_title")
        val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "data_promo_subtitle")
        val _columnIndexOfRulesFull: Int = getColumnIndexOrThrow(_stmt, "data_promo_rulesFull")
        val _columnIndexOfValidityStartDate: Int =
            getColumnIndexOrThrow(_stmt, "data_promo_validityStartDate")
        val _columnIndexOfValidityEndDate: Int =
            getColumnIndexOrThrow(_stmt, "data_promo_validityEndDate")
        val _columnIndexOfOfferType: Int = getColumnIndexOrThrow(_stmt, "data_promo_offerType")
        val _columnIndexOfDiscountValue: Int =
            getColumnIndexOrThrow(_stmt, "data_promo_discountValue")
        val _columnIndexOfThumbnail: Int =
            getColumnIndexOrThrow(_stmt, "data_promo_imageCoupon_thumbnail")
        val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt, "data_promo_imageCoupon_medium")
        val _columnIndexOfFullSize: Int =
            getColumnIndexOrThrow(_stmt, "data_promo_imageCoupon_fullSize")
        val _columnIndexOfMediumLossy: Int =
            getColumnIndexOrThrow(_stmt, "data_promo_imageCoupon_mediumLossy")
        val _columnIndexOfValidityStartDate_1: Int =
            getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_validityStartDate")
        val _columnIndexOfValidityEndDate_1: Int =
            getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_validityEndDate")
        val _columnIndexOfPromoCode: Int =
            getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_promoCode")
        val _columnIndexOfPromoCodeRules: Int =
            getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_promoCodeRules")
        val _columnIndexOfBarcodeRules: Int =
            getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_barcodeRules")
        val _columnIndexOfDetailsTextWithPromoCode: Int =
            getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_detailsTextWithPromoCode")
        val _columnIndexOfDetailsText: Int =
            getColumnIndexOrThrow(_stmt, "data_pickupBdPromo_detailsText")
        val _result: ArrayList<SavedReceiptCoupon> = arrayListOf()
        while (_stmt.step()) {
          val _item: SavedReceiptCoupon
          val _tmpContentGuid: String
          _tmpContentGuid = _stmt.getText(_columnIndexOfContentGuid)
          val _tmpSelectionId: Int?
          if (_stmt.isNull(_columnIndexOfSelectionId)) {
            _tmpSelectionId = null
          } else {
            _tmpSelectionId = _stmt.getLong(_columnIndexOfSelectionId).toInt()
          }
          val _tmpWebUrl: String
          _tmpWebUrl = _stmt.getText(_columnIndexOfWebUrl)
          val _tmpIsBirthdayCoupon: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBirthdayCoupon).toInt()
          // As in getAll, a nonzero stored value decodes to true, so 1 becomes true and 0 becomes
          // false.
          _tmpIsBirthdayCoupon = _tmp != 0
          val _tmpIsActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_1 != 0
          val _tmpPromo: Data.Promo
          val _tmpMainImage: String?
          if (_stmt.isNull(_columnIndexOfMainImage)) {
            _tmpMainImage = null
          } else {
            _tmpMainImage = _stmt.getText(_columnIndexOfMainImage)
          }
          val _tmpCouponCode: String
          _tmpCouponCode = _stmt.getText(_columnIndexOfCouponCode)
          val _tmpEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp_2 != 0
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpPageId: String?
          if (_stmt.isNull(_columnIndexOfPageId)) {
            _tmpPageId = null
          } else {
            _tmpPageId = _stmt.getText(_columnIndexOfPageId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpSubtitle: String?
          if (_stmt.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          }
          val _tmpRulesFull: String?
          if (_stmt.isNull(_columnIndexOfRulesFull)) {
            _tmpRulesFull = null
          } else {
            _tmpRulesFull = _stmt.getText(_columnIndexOfRulesFull)
          }
          val _tmpValidityStartDate: String
          _tmpValidityStartDate = _stmt.getText(_columnIndexOfValidityStartDate)
          val _tmpValidityEndDate: String
          _tmpValidityEndDate = _stmt.getText(_columnIndexOfValidityEndDate)
          val _tmpOfferType: String
          _tmpOfferType = _stmt.getText(_columnIndexOfOfferType)
          val _tmpDiscountValue: String
          _tmpDiscountValue = _stmt.getText(_columnIndexOfDiscountValue)
          // Same rule as getAll: the image stays null only when all four image columns are NULL.
          val _tmpImageCoupon: SavedImage?
          if (_stmt.isNull(_columnIndexOfThumbnail) && _stmt.isNull(_columnIndexOfMedium) &&
              _stmt.isNull(_columnIndexOfFullSize) && _stmt.isNull(_columnIndexOfMediumLossy)) {
            _tmpImageCoupon = null
          } else {
            val _tmpThumbnail: String
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
            val _tmpMedium: String
            _tmpMedium = _stmt.getText(_columnIndexOfMedium)
            val _tmpFullSize: String
            _tmpFullSize = _stmt.getText(_columnIndexOfFullSize)
            val _tmpMediumLossy: String
            _tmpMediumLossy = _stmt.getText(_columnIndexOfMediumLossy)
            _tmpImageCoupon = SavedImage(_tmpThumbnail,_tmpMedium,_tmpFullSize,_tmpMediumLossy)
          }
          // Same positional order as in getAll, with the image as the first argument.
          _tmpPromo =
              Data.Promo(_tmpImageCoupon,_tmpMainImage,_tmpCouponCode,_tmpEnabled,_tmpId,_tmpPageId,_tmpTitle,_tmpSubtitle,_tmpRulesFull,_tmpValidityStartDate,_tmpValidityEndDate,_tmpOfferType,_tmpDiscountValue)
          val _tmpPickupBdPromo: Data.PickupBdPromo
          val _tmpValidityStartDate_1: String
          _tmpValidityStartDate_1 = _stmt.getText(_columnIndexOfValidityStartDate_1)
          val _tmpValidityEndDate_1: String
          _tmpValidityEndDate_1 = _stmt.getText(_columnIndexOfValidityEndDate_1)
          val _tmpPromoCode: String
          _tmpPromoCode = _stmt.getText(_columnIndexOfPromoCode)
          val _tmpPromoCodeRules: String
          _tmpPromoCodeRules = _stmt.getText(_columnIndexOfPromoCodeRules)
          val _tmpBarcodeRules: String
          _tmpBarcodeRules = _stmt.getText(_columnIndexOfBarcodeRules)
          val _tmpDetailsTextWithPromoCode: String
          _tmpDetailsTextWithPromoCode = _stmt.getText(_columnIndexOfDetailsTextWithPromoCode)
          val _tmpDetailsText: String
          _tmpDetailsText = _stmt.getText(_columnIndexOfDetailsText)
          _tmpPickupBdPromo =
              Data.PickupBdPromo(_tmpValidityStartDate_1,_tmpValidityEndDate_1,_tmpPromoCode,_tmpPromoCodeRules,_tmpBarcodeRules,_tmpDetailsTextWithPromoCode,_tmpDetailsText)
          val _tmpData: Data = Data(_tmpPromo,_tmpPickupBdPromo)
          _item =
              SavedReceiptCoupon(_tmpContentGuid,_tmpSelectionId,_tmpWebUrl,_tmpIsBirthdayCoupon,_tmpIsActive,_tmpData)
          _result.add(_item)
        }
        // Each emission is a newly built list; a list already collected is not changed by later
        // table writes.
        _result
      }
    }
  }
}
