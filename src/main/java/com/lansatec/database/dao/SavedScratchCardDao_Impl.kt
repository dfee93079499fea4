/*
 * Persists scratch-card records in the SavedScratchCard table through Room. Each card's nested
 * promo data and its two optional images are flattened into one row of prefixed columns, and the
 * nested objects are rebuilt on the way back. Writes go through one insert adapter built in the
 * constructor, whose bind step fills 27 placeholders in the order of the INSERT column list. Reads
 * come as a one-shot suspending call and as an observable Flow that share identical row-mapping
 * code. A change to the column layout must therefore be made in the adapter, both readers and the
 * barcode delete together. The only state kept between calls is the database handle and the insert
 * adapter.
 */
package com.lansatec.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.lansatec.database.entity.SavedImage
import com.lansatec.database.entity.clubs.SavedScratchCard
import kotlinx.coroutines.flow.Flow

/**
 * Implements SavedScratchCardDao over a single RoomDatabase. Column names used here must match the
 * table schema, since reads look each one up by name and throw if it is absent.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class SavedScratchCardDao_Impl(
  __db: RoomDatabase,
) : SavedScratchCardDao {
  /**
   * Database handle from the constructor; every method hands it to performSuspending or createFlow
   * to get a connection.
   */
  private val __db: RoomDatabase

  /**
   * Reused by saveAll for every batch; it owns the INSERT text and the mapping from a
   * SavedScratchCard to its 27 bound values.
   */
  private val __insertAdapterOfSavedScratchCard: EntityInsertAdapter<SavedScratchCard>
  /**
   * Both fields are assigned here from the constructor argument, before any method can run.
   */
  init {
    this.__db = __db
    // The statement text and the bind positions below form one contract: placeholder N must hold
    // the value for the Nth column named in createQuery. Adding or reordering a column means
    // changing both together.
    this.__insertAdapterOfSavedScratchCard = object : EntityInsertAdapter<SavedScratchCard>() {
      // OR REPLACE means a row that clashes with a stored one on the table's primary key or a
      // unique constraint replaces it instead of raising an error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SavedScratchCard` (`contentGuid`,`webUrl`,`data_promo_transferAllowed`,`data_promo_buttonColor`,`data_promo_buttonTextColor`,`data_promo_mainImage`,`data_promo_barcodeType`,`data_promo_barcode`,`data_promo_enabled`,`data_promo_id`,`data_promo_pageId`,`data_promo_title`,`data_promo_subtitle`,`data_promo_rulesFull`,`data_promo_validityStartDate`,`data_promo_validityEndDate`,`data_promo_offerType`,`data_promo_teaser`,`data_promo_discountValue`,`data_promo_imageFront_thumbnail`,`data_promo_imageFront_medium`,`data_promo_imageFront_fullSize`,`data_promo_imageFront_mediumLossy`,`data_promo_imageBack_thumbnail`,`data_promo_imageBack_medium`,`data_promo_imageBack_fullSize`,`data_promo_imageBack_mediumLossy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binding is positional and 1-based. Non-null properties are bound directly, while nullable
      // ones take an explicit bindNull so the column stores SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: SavedScratchCard) {
        statement.bindText(1, entity.contentGuid)
        statement.bindText(2, entity.webUrl)
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0. The readers turn it back into a Boolean by testing for non-zero.
        val _tmp: Int = if (entity.data.promo.isTransferAllowed) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.data.promo.buttonColor)
        statement.bindText(5, entity.data.promo.buttonTextColor)
        // The main image is a single optional string, stored as NULL when absent.
        val _tmpMainImage: String? = entity.data.promo.mainImage
        if (_tmpMainImage == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpMainImage)
        }
        statement.bindText(7, entity.data.promo.barcodeType)
        statement.bindText(8, entity.data.promo.barcode)
        // enabled has three states: null is kept as SQL NULL, true as 1 and false as 0, so the
        // readers can tell unset apart from false.
        val _tmpEnabled: Boolean? = entity.data.promo.enabled
        val _tmpEnabled_1: Int? = _tmpEnabled?.let { if (it) 1 else 0 }
        if (_tmpEnabled_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpEnabled_1.toLong())
        }
        // Id, page id, title, subtitle and rules are optional; each becomes NULL when absent and
        // text otherwise.
        val _tmpId: String? = entity.data.promo.id
        if (_tmpId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpId)
        }
        val _tmpPageId: String? = entity.data.promo.pageId
        if (_tmpPageId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPageId)
        }
        val _tmpTitle: String? = entity.data.promo.title
        if (_tmpTitle == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpTitle)
        }
        val _tmpSubtitle: String? = entity.data.promo.subtitle
        if (_tmpSubtitle == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSubtitle)
        }
        val _tmpRulesFull: String? = entity.data.promo.rulesFull
        if (_tmpRulesFull == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpRulesFull)
        }
        // Dates, offer type, teaser and discount value are bound as text with no conversion, so
        // the readers get back exactly the string format the entity held.
        statement.bindText(15, entity.data.promo.validityStartDate)
        statement.bindText(16, entity.data.promo.validityEndDate)
        statement.bindText(17, entity.data.promo.offerType)
        statement.bindText(18, entity.data.promo.teaser)
        statement.bindText(19, entity.data.promo.discountValue)
        // An embedded image spreads over four columns. A present image binds its four strings to
        // positions 20 to 23, while a missing one nulls all four; the readers treat that all-NULL
        // pattern as no image.
        val _tmpImageFront: SavedImage? = entity.data.promo.imageFront
        if (_tmpImageFront != null) {
          statement.bindText(20, _tmpImageFront.thumbnail)
          statement.bindText(21, _tmpImageFront.medium)
          statement.bindText(22, _tmpImageFront.fullSize)
          statement.bindText(23, _tmpImageFront.mediumLossy)
        } else {
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
          statement.bindNull(23)
        }
        // Same layout for the back image, at positions 24 to 27.
        val _tmpImageBack: SavedImage? = entity.data.promo.imageBack
        if (_tmpImageBack != null) {
          statement.bindText(24, _tmpImageBack.thumbnail)
          statement.bindText(25, _tmpImageBack.medium)
          statement.bindText(26, _tmpImageBack.fullSize)
          statement.bindText(27, _tmpImageBack.mediumLossy)
        } else {
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so the whole list is inserted as one unit. Cards go
   * through bind and the OR REPLACE insert in list order, so when two cards in the list clash on a
   * key, the later one is kept.
   */
  public override suspend fun saveAll(list: List<SavedScratchCard>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSavedScratchCard.insert(_connection, list)
  }

  /**
   * Loads every stored card once, read-only and outside a transaction, into a new list. An empty
   * table gives an empty list.
   */
  public override suspend fun getAll(): ArrayList<SavedScratchCard> {
    val _sql: String = "SELECT * FROM SavedScratchCard"
    // The first flag marks the block read-only and the second keeps it out of a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name once, before the row loop, so the column order of
        // SELECT * does not matter. A missing column throws here before any row is read.
        val _columnIndexOfContentGuid: Int = getColumnIndexOrThrow(_stmt, "contentGuid")
        val _columnIndexOfWebUrl: Int = getColumnIndexOrThrow(_stmt, "webUrl")
        val _columnIndexOfDataPromoTransferAllowed: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_transferAllowed")
        val _columnIndexOfDataPromoButtonColor: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_buttonColor")
        val _columnIndexOfDataPromoButtonTextColor: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_buttonTextColor")
        val _columnIndexOfDataPromoMainImage: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_mainImage")
        val _columnIndexOfDataPromoBarcodeType: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_barcodeType")
        val _columnIndexOfDataPromoBarcode: Int = getColumnIndexOrThrow(_stmt, "data_promo_barcode")
        val _columnIndexOfDataPromoEnabled: Int = getColumnIndexOrThrow(_stmt, "data_promo_enabled")
        val _columnIndexOfDataPromoId: Int = getColumnIndexOrThrow(_stmt, "data_promo_id")
        val _columnIndexOfDataPromoPageId: Int = getColumnIndexOrThrow(_stmt, "data_promo_pageId")
        val _columnIndexOfDataPromoTitle: Int = getColumnIndexOrThrow(_stmt, "data_promo_title")
        val _columnIndexOfDataPromoSubtitle: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_subtitle")
        val _columnIndexOfDataPromoRulesFull: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_rulesFull")
        val _columnIndexOfDataPromoValidityStartDate: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_validityStartDate")
        val _columnIndexOfDataPromoValidityEndDate: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_validityEndDate")
        val _columnIndexOfDataPromoOfferType: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_offerType")
        val _columnIndexOfDataPromoTeaser: Int = getColumnIndexOrThrow(_stmt, "data_promo_teaser")
        val _columnIndexOfDataPromoDiscountValue: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_discountValue")
        val _columnIndexOfDataPromoImageFrontThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageFront_thumbnail")
        val _columnIndexOfDataPromoImageFrontMedium: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageFront_medium")
        val _columnIndexOfDataPromoImageFrontFullSize: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageFront_fullSize")
        val _columnIndexOfDataPromoImageFrontMediumLossy: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageFront_mediumLossy")
        val _columnIndexOfDataPromoImageBackThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageBack_thumbnail")
        val _columnIndexOfDataPromoImageBackMedium: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageBack_medium")
        val _columnIndexOfDataPromoImageBackFullSize: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageBack_fullSize")
        val _columnIndexOfDataPromoImageBackMediumLossy: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageBack_mediumLossy")
        // Each step() moves to the next row and returns false after the last one, which ends the
        // loop.
        val _result: ArrayList<SavedScratchCard> = arrayListOf()
        while (_stmt.step()) {
          val _item: SavedScratchCard
          val _tmpContentGuid: String
          _tmpContentGuid = _stmt.getText(_columnIndexOfContentGuid)
          val _tmpWebUrl: String
          _tmpWebUrl = _stmt.getText(_columnIndexOfWebUrl)
          val _tmpPromo: SavedScratchCard.Data.Promo
          val _tmpIsTransferAllowed: Boolean
          val _tmp: Int
          // The stored integer is read as a long and narrowed, and any non-zero value counts as
          // true. For example, 1 gives true, 0 gives false and 2 also gives true.
          _tmp = _stmt.getLong(_columnIndexOfDataPromoTransferAllowed).toInt()
          _tmpIsTransferAllowed = _tmp != 0
          val _tmpButtonColor: String
          _tmpButtonColor = _stmt.getText(_columnIndexOfDataPromoButtonColor)
          val _tmpButtonTextColor: String
          _tmpButtonTextColor = _stmt.getText(_columnIndexOfDataPromoButtonTextColor)
          // Nullable columns are tested with isNull before reading, so a NULL becomes a Kotlin
          // null.
          val _tmpMainImage: String?
          if (_stmt.isNull(_columnIndexOfDataPromoMainImage)) {
            _tmpMainImage = null
          } else {
            _tmpMainImage = _stmt.getText(_columnIndexOfDataPromoMainImage)
          }
          val _tmpBarcodeType: String
          _tmpBarcodeType = _stmt.getText(_columnIndexOfDataPromoBarcodeType)
          val _tmpBarcode: String
          _tmpBarcode = _stmt.getText(_columnIndexOfDataPromoBarcode)
          val _tmpEnabled: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDataPromoEnabled)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDataPromoEnabled).toInt()
          }
          // Restores the three-state flag: NULL gives null, 0 gives false and any other number
          // gives true.
          _tmpEnabled = _tmp_1?.let { it != 0 }
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfDataPromoId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfDataPromoId)
          }
          val _tmpPageId: String?
          if (_stmt.isNull(_columnIndexOfDataPromoPageId)) {
            _tmpPageId = null
          } else {
            _tmpPageId = _stmt.getText(_columnIndexOfDataPromoPageId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfDataPromoTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfDataPromoTitle)
          }
          val _tmpSubtitle: String?
          if (_stmt.isNull(_columnIndexOfDataPromoSubtitle)) {
            _tmpSubtitle = null
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfDataPromoSubtitle)
          }
          val _tmpRulesFull: String?
          if (_stmt.isNull(_columnIndexOfDataPromoRulesFull)) {
            _tmpRulesFull = null
          } else {
            _tmpRulesFull = _stmt.getText(_columnIndexOfDataPromoRulesFull)
          }
          val _tmpValidityStartDate: String
          _tmpValidityStartDate = _stmt.getText(_columnIndexOfDataPromoValidityStartDate)
          val _tmpValidityEndDate: String
          _tmpValidityEndDate = _stmt.getText(_columnIndexOfDataPromoValidityEndDate)
          val _tmpOfferType: String
          _tmpOfferType = _stmt.getText(_columnIndexOfDataPromoOfferType)
          val _tmpTeaser: String
          _tmpTeaser = _stmt.getText(_columnIndexOfDataPromoTeaser)
          val _tmpDiscountValue: String
          _tmpDiscountValue = _stmt.getText(_columnIndexOfDataPromoDiscountValue)
          // The front image is rebuilt when at least one of its four columns is non-NULL. When all
          // four are NULL, as saveAll writes for a missing image, the property comes back null.
          val _tmpImageFront: SavedImage?
          if (!(_stmt.isNull(_columnIndexOfDataPromoImageFrontThumbnail) &&
              _stmt.isNull(_columnIndexOfDataPromoImageFrontMedium) &&
              _stmt.isNull(_columnIndexOfDataPromoImageFrontFullSize) &&
              _stmt.isNull(_columnIndexOfDataPromoImageFrontMediumLossy))) {
            val _tmpThumbnail: String
            _tmpThumbnail = _stmt.getText(_columnIndexOfDataPromoImageFrontThumbnail)
            val _tmpMedium: String
            _tmpMedium = _stmt.getText(_columnIndexOfDataPromoImageFrontMedium)
            val _tmpFullSize: String
            _tmpFullSize = _stmt.getText(_columnIndexOfDataPromoImageFrontFullSize)
            val _tmpMediumLossy: String
            _tmpMediumLossy = _stmt.getText(_columnIndexOfDataPromoImageFrontMediumLossy)
            // SavedImage takes thumbnail, medium, full size and lossy medium in that order,
            // matching the column suffixes.
            _tmpImageFront = SavedImage(_tmpThumbnail,_tmpMedium,_tmpFullSize,_tmpMediumLossy)
          } else {
            _tmpImageFront = null
          }
          // Same rule for the four back image columns.
          val _tmpImageBack: SavedImage?
          if (!(_stmt.isNull(_columnIndexOfDataPromoImageBackThumbnail) &&
              _stmt.isNull(_columnIndexOfDataPromoImageBackMedium) &&
              _stmt.isNull(_columnIndexOfDataPromoImageBackFullSize) &&
              _stmt.isNull(_columnIndexOfDataPromoImageBackMediumLossy))) {
            val _tmpThumbnail_1: String
            _tmpThumbnail_1 = _stmt.getText(_columnIndexOfDataPromoImageBackThumbnail)
            val _tmpMedium_1: String
            _tmpMedium_1 = _stmt.getText(_columnIndexOfDataPromoImageBackMedium)
            val _tmpFullSize_1: String
            _tmpFullSize_1 = _stmt.getText(_columnIndexOfDataPromoImageBackFullSize)
            val _tmpMediumLossy_1: String
            _tmpMediumLossy_1 = _stmt.getText(_columnIndexOfDataPromoImageBackMediumLossy)
            _tmpImageBack = SavedImage(_tmpThumbnail_1,_tmpMedium_1,_tmpFullSize_1,_tmpMediumLossy_1)
          } else {
            _tmpImageBack = null
          }
          // The Promo constructor takes its arguments in a different order from the columns: the
          // two images come right after the button text colour. Changing that constructor means
          // re-checking this positional list.
          _tmpPromo =
              SavedScratchCard.Data.Promo(_tmpIsTransferAllowed,_tmpButtonColor,_tmpButtonTextColor,_tmpImageFront,_tmpImageBack,_tmpMainImage,_tmpBarcodeType,_tmpBarcode,_tmpEnabled,_tmpId,_tmpPageId,_tmpTitle,_tmpSubtitle,_tmpRulesFull,_tmpValidityStartDate,_tmpValidityEndDate,_tmpOfferType,_tmpTeaser,_tmpDiscountValue)
          // Wraps the promo in Data and then in the card, giving one SavedScratchCard per row.
          // Rows arrive in whatever order SQLite returns them, since the query has no ORDER BY.
          _item = SavedScratchCard(_tmpContentGuid,_tmpWebUrl,SavedScratchCard.Data(_tmpPromo))
          _result.add(_item)
        }
        // The list is the value of the block, which performSuspending returns as the method's
        // result.
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a cold Flow that runs the query when collected and again each time Room reports the
   * SavedScratchCard table as changed. Each run emits a new full list, so rows written by saveAll
   * or removed by either delete method show up as a new emission.
   */
  public override fun getAllFlow(): Flow<ArrayList<SavedScratchCard>> {
    val _sql: String = "SELECT * FROM SavedScratchCard"
    // false runs the query body without a transaction. The array names the table whose
    // invalidation triggers a re-query.
    return createFlow(__db, false, arrayOf("SavedScratchCard")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The row mapping from here on is the same as in getAll, so the two must be edited together
      // when a column is added, removed or renamed.
      try {
        val _columnIndexOfContentGuid: Int = getColumnIndexOrThrow(_stmt, "contentGuid")
        val _columnIndexOfWebUrl: Int = getColumnIndexOrThrow(_stmt, "webUrl")
        val _columnIndexOfDataPromoTransferAllowed: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_transferAllowed")
        val _columnIndexOfDataPromoButtonColor: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_buttonColor")
        val _columnIndexOfDataPromoButtonTextColor: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_buttonTextColor")
        val _columnIndexOfDataPromoMainImage: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_mainImage")
        val _columnIndexOfDataPromoBarcodeType: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_barcodeType")
        val _columnIndexOfDataPromoBarcode: Int = getColumnIndexOrThrow(_stmt, "data_promo_barcode")
        val _columnIndexOfDataPromoEnabled: Int = getColumnIndexOrThrow(_stmt, "data_promo_enabled")
        val _columnIndexOfDataPromoId: Int = getColumnIndexOrThrow(_stmt, "data_promo_id")
        val _columnIndexOfDataPromoPageId: Int = getColumnIndexOrThrow(_stmt, "data_promo_pageId")
        val _columnIndexOfDataPromoTitle: Int = getColumnIndexOrThrow(_stmt, "data_promo_title")
        val _columnIndexOfDataPromoSubtitle: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_subtitle")
        val _columnIndexOfDataPromoRulesFull: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_rulesFull")
        val _columnIndexOfDataPromoValidityStartDate: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_validityStartDate")
        val _columnIndexOfDataPromoValidityEndDate: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_validityEndDate")
        val _columnIndexOfDataPromoOfferType: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_offerType")
        val _columnIndexOfDataPromoTeaser: Int = getColumnIndexOrThrow(_stmt, "data_promo_teaser")
        val _columnIndexOfDataPromoDiscountValue: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_discountValue")
        val _columnIndexOfDataPromoImageFrontThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageFront_thumbnail")
        val _columnIndexOfDataPromoImageFrontMedium: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageFront_medium")
        val _columnIndexOfDataPromoImageFrontFullSize: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageFront_fullSize")
        val _columnIndexOfDataPromoImageFrontMediumLossy: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageFront_mediumLossy")
        val _columnIndexOfDataPromoImageBackThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageBack_thumbnail")
        val _columnIndexOfDataPromoImageBackMedium: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageBack_medium")
        val _columnIndexOfDataPromoImageBackFullSize: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageBack_fullSize")
        val _columnIndexOfDataPromoImageBackMediumLossy: Int = getColumnIndexOrThrow(_stmt,
            "data_promo_imageBack_mediumLossy")
        val _result: ArrayList<SavedScratchCard> = arrayListOf()
        while (_stmt.step()) {
          val _item: SavedScratchCard
          val _tmpContentGuid: String
          _tmpContentGuid = _stmt.getText(_columnIndexOfContentGuid)
          val _tmpWebUrl: String
          _tmpWebUrl = _stmt.getText(_columnIndexOfWebUrl)
          val _tmpPromo: SavedScratchCard.Data.Promo
          val _tmpIsTransferAllowed: Boolean
          val _tmp: Int
          // Same non-zero test as getAll: 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfDataPromoTransferAllowed).toInt()
          _tmpIsTransferAllowed = _tmp != 0
          val _tmpButtonColor: String
          _tmpButtonColor = _stmt.getText(_columnIndexOfDataPromoButtonColor)
          val _tmpButtonTextColor: String
          _tmpButtonTextColor = _stmt.getText(_columnIndexOfDataPromoButtonTextColor)
          val _tmpMainImage: String?
          if (_stmt.isNull(_columnIndexOfDataPromoMainImage)) {
            _tmpMainImage = null
          } else {
            _tmpMainImage = _stmt.getText(_columnIndexOfDataPromoMainImage)
          }
          val _tmpBarcodeType: String
          _tmpBarcodeType = _stmt.getText(_columnIndexOfDataPromoBarcodeType)
          val _tmpBarcode: String
          _tmpBarcode = _stmt.getText(_columnIndexOfDataPromoBarcode)
          val _tmpEnabled: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDataPromoEnabled)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDataPromoEnabled).toInt()
          }
          // NULL stays null, 0 becomes false and any other value becomes true.
          _tmpEnabled = _tmp_1?.let { it != 0 }
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfDataPromoId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfDataPromoId)
          }
          val _tmpPageId: String?
          if (_stmt.isNull(_columnIndexOfDataPromoPageId)) {
            _tmpPageId = null
          } else {
            _tmpPageId = _stmt.getText(_columnIndexOfDataPromoPageId)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfDataPromoTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfDataPromoTitle)
          }
          val _tmpSubtitle: String?
          if (_stmt.isNull(_columnIndexOfDataPromoSubtitle)) {
            _tmpSubtitle = null
          } else {
            _tmpSubtitle = _stmt.getText(_columnIndexOfDataPromoSubtitle)
          }
          val _tmpRulesFull: String?
          if (_stmt.isNull(_columnIndexOfDataPromoRulesFull)) {
            _tmpRulesFull = null
          } else {
            _tmpRulesFull = _stmt.getText(_columnIndexOfDataPromoRulesFull)
          }
          val _tmpValidityStartDate: String
          _tmpValidityStartDate = _stmt.getText(_columnIndexOfDataPromoValidityStartDate)
          val _tmpValidityEndDate: String
          _tmpValidityEndDate = _stmt.getText(_columnIndexOfDataPromoValidityEndDate)
          val _tmpOfferType: String
          _tmpOfferType = _stmt.getText(_columnIndexOfDataPromoOfferType)
          val _tmpTeaser: String
          _tmpTeaser = _stmt.getText(_columnIndexOfDataPromoTeaser)
          val _tmpDiscountValue: String
          _tmpDiscountValue = _stmt.getText(_columnIndexOfDataPromoDiscountValue)
          // Front and back images are rebuilt when at least one of their four columns is non-NULL,
          // as in getAll.
          val _tmpImageFront: SavedImage?
          if (!(_stmt.isNull(_columnIndexOfDataPromoImageFrontThumbnail) &&
              _stmt.isNull(_columnIndexOfDataPromoImageFrontMedium) &&
              _stmt.isNull(_columnIndexOfDataPromoImageFrontFullSize) &&
              _stmt.isNull(_columnIndexOfDataPromoImageFrontMediumLossy))) {
            val _tmpThumbnail: String
            _tmpThumbnail = _stmt.getText(_columnIndexOfDataPromoImageFrontThumbnail)
            val _tmpMedium: String
            _tmpMedium = _stmt.getText(_columnIndexOfDataPromoImageFrontMedium)
            val _tmpFullSize: String
            _tmpFullSize = _stmt.getText(_columnIndexOfDataPromoImageFrontFullSize)
            val _tmpMediumLossy: String
            _tmpMediumLossy = _stmt.getText(_columnIndexOfDataPromoImageFrontMediumLossy)
            _tmpImageFront = SavedImage(_tmpThumbnail,_tmpMedium,_tmpFullSize,_tmpMediumLossy)
          } else {
            _tmpImageFront = null
          }
          val _tmpImageBack: SavedImage?
          if (!(_stmt.isNull(_columnIndexOfDataPromoImageBackThumbnail) &&
              _stmt.isNull(_columnIndexOfDataPromoImageBackMedium) &&
              _stmt.isNull(_columnIndexOfDataPromoImageBackFullSize) &&
              _stmt.isNull(_columnIndexOfDataPromoImageBackMediumLossy))) {
            val _tmpThumbnail_1: String
            _tmpThumbnail_1 = _stmt.getText(_columnIndexOfDataPromoImageBackThumbnail)
            val _tmpMedium_1: String
            _tmpMedium_1 = _stmt.getText(_columnIndexOfDataPromoImageBackMedium)
            val _tmpFullSize_1: String
            _tmpFullSize_1 = _stmt.getText(_columnIndexOfDataPromoImageBackFullSize)
            val _tmpMediumLossy_1: String
            _tmpMediumLossy_1 = _stmt.getText(_columnIndexOfDataPromoImageBackMediumLossy)
            _tmpImageBack = SavedImage(_tmpThumbnail_1,_tmpMedium_1,_tmpFullSize_1,_tmpMediumLossy_1)
          } else {
            _tmpImageBack = null
          }
          // The positional order places the images after the button text colour, differing from
          // the column order just as in getAll.
          _tmpPromo =
              SavedScratchCard.Data.Promo(_tmpIsTransferAllowed,_tmpButtonColor,_tmpButtonTextColor,_tmpImageFront,_tmpImageBack,_tmpMainImage,_tmpBarcodeType,_tmpBarcode,_tmpEnabled,_tmpId,_tmpPageId,_tmpTitle,_tmpSubtitle,_tmpRulesFull,_tmpValidityStartDate,_tmpValidityEndDate,_tmpOfferType,_tmpTeaser,_tmpDiscountValue)
          _item = SavedScratchCard(_tmpContentGuid,_tmpWebUrl,SavedScratchCard.Data(_tmpPromo))
          _result.add(_item)
        }
        // Each run of the query produces its own list, so an emitted list is not updated by later
        // runs.
        _result
      } finally {
        // Closed at the end of every query run, so each re-run of the flow prepares and releases
        // its own statement.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of the table inside a write transaction. On an empty table it succeeds and
   * changes nothing.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SavedScratchCard"
    // use closes the statement after the single step(), which is all a DELETE needs since it
    // yields no rows.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Deletes every card whose stored promo barcode equals the given string exactly, so zero, one or
   * several rows may go. Cards are matched by barcode alone.
   */
  public override suspend fun deleteByBarcode(barcode: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SavedScratchCard WHERE data_promo_barcode=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The barcode is bound as parameter 1 rather than placed in the SQL text, so its characters
      // cannot change the statement.
      _stmt.bindText(_argIndex, barcode)
      // One step runs the delete; the number of rows removed is not reported to the caller.
      _stmt.step()
    }
  }
}
