/*
 * Stores and reads game offers in the SavedLentaGameOffer table, flattening each entity's nested
 * Data and Offer into one row of nineteen columns. One insert adapter is built in the constructor
 * and shared by every save. It binds an entity's fields to an INSERT OR REPLACE statement, and the
 * two readers reverse that mapping: they resolve column indices by name, then rebuild Offer, Data
 * and the outer entity row by row. All work goes through the shared RoomDatabase, with writes
 * inside a transaction; saveAll and deleteAll block their caller while deleteByCode suspends.
 * getAll returns one snapshot, whereas getAllFlow re-runs the same query whenever the table is
 * invalidated.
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
import com.lansatec.database.entity.clubs.SavedLentaGameOffer
import com.lansatec.database.entity.clubs.SavedLentaGameOffer.Data
import com.lansatec.database.entity.clubs.SavedLentaGameOffer.Data.Offer
import kotlinx.coroutines.flow.Flow

/**
 * Implements SavedLentaGameOfferDao over one RoomDatabase; each method asks that database for a
 * connection per call instead of holding one.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SavedLentaGameOfferDao_Impl : SavedLentaGameOfferDao {
  /**
   * The single source of connections and transactions for every method, so reads and writes here
   * all see the same stored rows.
   */
  private val __db: RoomDatabase

  /**
   * Reused by saveAll for every element of a list, so the insert SQL and its binding rules exist
   * in exactly one place.
   */
  private val __insertAdapterOfSavedLentaGameOffer: EntityInsertAdapter<SavedLentaGameOffer>

  public constructor(__db: RoomDatabase) {
    this.__db = __db
    __insertAdapterOfSavedLentaGameOffer = object : EntityInsertAdapter<SavedLentaGameOffer>() {
      // OR REPLACE makes a row that collides with an existing one on a primary key or unique
      // constraint replace it instead of failing the insert; the column order here fixes the
      // 1-based bind positions used in bind.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SavedLentaGameOffer` (`contentGuid`,`webUrl`,`data_offer_offerCode`,`data_offer_displayType`,`data_offer_urlButton`,`data_offer_openUrlViaBrowser`,`data_offer_id`,`data_offer_title`,`data_offer_subtitle`,`data_offer_rulesFull`,`data_offer_validityStartDate`,`data_offer_validityEndDate`,`data_offer_offerType`,`data_offer_discountValue`,`data_offer_club`,`data_offer_imageLogoMobile_thumbnail`,`data_offer_imageLogoMobile_medium`,`data_offer_imageLogoMobile_fullSize`,`data_offer_imageLogoMobile_mediumLossy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 19 follow the column list in createQuery one for one, so adding or
      // reordering a column means changing the SQL, these indices and both readers together.
      protected override fun bind(statement: SQLiteStatement, entity: SavedLentaGameOffer) {
        statement.bindText(1, entity.contentGuid)
        statement.bindText(2, entity.webUrl)
        // Data contributes no columns of its own; only its nested offer is stored, which is why
        // every offer column carries the data_offer_ prefix.
        val _tmpData: Offer = entity.data.offer
        statement.bindText(3, _tmpData.offerCode)
        statement.bindText(4, _tmpData.displayType)
        statement.bindText(5, _tmpData.urlButton)
        val _tmpOpenUrlViaBrowser: Boolean? = _tmpData.openUrlViaBrowser
        // SQLite has no boolean type, so true is stored as 1 and false as 0, while a null flag
        // stays null so it can be bound as NULL below.
        val _tmp: Long? = _tmpOpenUrlViaBrowser?.let { if (it) 1L else 0L }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp)
        }
        statement.bindText(7, _tmpData.id)
        statement.bindText(8, _tmpData.title)
        statement.bindText(9, _tmpData.subtitle)
        statement.bindText(10, _tmpData.rulesFull)
        statement.bindText(11, _tmpData.validityStartDate)
        statement.bindText(12, _tmpData.validityEndDate)
        statement.bindText(13, _tmpData.offerType)
        statement.bindText(14, _tmpData.discountValue)
        // club is handled as nullable here: a null club is written as NULL instead of being passed
        // to bindText.
        val _tmpClub: String? = _tmpData.club
        if (_tmpClub == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpClub)
        }
        // The four image columns are written as a group: a present image fills all four, an absent
        // one sets all four to NULL, which is how the readers later tell that no image was saved.
        val _tmpImageLogoMobile: SavedImage? = _tmpData.imageLogoMobile
        if (_tmpImageLogoMobile != null) {
          statement.bindText(16, _tmpImageLogoMobile.thumbnail)
          statement.bindText(17, _tmpImageLogoMobile.medium)
          statement.bindText(18, _tmpImageLogoMobile.fullSize)
          statement.bindText(19, _tmpImageLogoMobile.mediumLossy)
        } else {
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
        }
      }
    }
  }

  /**
   * Inserts the whole list in one write transaction and blocks the calling thread; an exception on
   * any element rolls back the rows already inserted by this call, and an empty list writes
   * nothing.
   */
  public override fun saveAll(entity: List<SavedLentaGameOffer>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfSavedLentaGameOffer.insert(_connection, entity)
  }

  /**
   * Removes every row in one blocking write transaction; on an empty table it deletes nothing and
   * does not fail.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SavedLentaGameOffer"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Suspends instead of blocking; every row whose offer code equals code is removed, and a code
   * that matches nothing leaves the table unchanged.
   */
  public override suspend fun deleteByCode(code: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM SavedLentaGameOffer WHERE data_offer_offerCode=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The query has a single placeholder, parameter 1, so the code is bound as a value instead
      // of being spliced into the SQL text.
      _stmt.bindText(_argIndex, code)
      _stmt.step()
    }
  }

  /**
   * Runs as a read-only query without a transaction and returns a new list, which is empty when
   * the table has no rows.
   */
  public override suspend fun getAll(): ArrayList<SavedLentaGameOffer> = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * FROM SavedLentaGameOffer"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfContentGuid: Int = getColumnIndexOrThrow(_stmt, "contentGuid")
      val _columnIndexOfWebUrl: Int = getColumnIndexOrThrow(_stmt, "webUrl")
      val _columnIndexOfOfferCode: Int = getColumnIndexOrThrow(_stmt, "data_offer_offerCode")
      val _columnIndexOfDisplayType: Int = getColumnIndexOrThrow(_stmt, "data_offer_displayType")
      val _columnIndexOfUrlButton: Int = getColumnIndexOrThrow(_stmt, "data_offer_urlButton")
      val _columnIndexOfOpenUrlViaBrowser: Int = getColumnIndexOrThrow(_stmt,
          "data_offer_openUrlViaBrowser")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "data_offer_id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "data_offer_title")
      val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "data_offer_subtitle")
      val _columnIndexOfRulesFull: Int = getColumnIndexOrThrow(_stmt, "data_offer_rulesFull")
      val _columnIndexOfValidityStartDate: Int = getColumnIndexOrThrow(_stmt,
          "data_offer_validityStartDate")
      val _columnIndexOfValidityEndDate: Int = getColumnIndexOrThrow(_stmt,
          "data_offer_validityEndDate")
      val _columnIndexOfOfferType: Int = getColumnIndexOrThrow(_stmt, "data_offer_offerType")
      val _columnIndexOfDiscountValue: Int = getColumnIndexOrThrow(_stmt, "data_offer_discountValue")
      val _columnIndexOfClub: Int = getColumnIndexOrThrow(_stmt, "data_offer_club")
      val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt,
          "data_offer_imageLogoMobile_thumbnail")
      val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt,
          "data_offer_imageLogoMobile_medium")
      val _columnIndexOfFullSize: Int = getColumnIndexOrThrow(_stmt,
          "data_offer_imageLogoMobile_fullSize")
      val _columnIndexOfMediumLossy: Int = getColumnIndexOrThrow(_stmt,
          "data_offer_imageLogoMobile_mediumLossy")
      val _result: ArrayList<SavedLentaGameOffer> = arrayListOf()
      // step returns true while a row is available, so each pass builds exactly one entity from
      // the current row and the loop ends after the last row.
      while (_stmt.step()) {
        val _item: SavedLentaGameOffer
        val _tmpContentGuid: String
        _tmpContentGuid = _stmt.getText(_columnIndexOfContentGuid)
        val _tmpWebUrl: String
        _tmpWebUrl = _stmt.getText(_columnIndexOfWebUrl)
        val _tmpOffer: Offer
        val _tmpOfferCode: String
        _tmpOfferCode = _stmt.getText(_columnIndexOfOfferCode)
        val _tmpDisplayType: String?
        _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType)
        val _tmpUrlButton: String?
        _tmpUrlButton = _stmt.getText(_columnIndexOfUrlButton)
        val _tmpOpenUrlViaBrowser: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfOpenUrlViaBrowser)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfOpenUrlViaBrowser).toInt()
        }
        // Any non-zero value reads as true, so a stored 1 becomes true and 0 becomes false; a NULL
        // column, caught by the isNull check, leaves the flag null.
        _tmpOpenUrlViaBrowser = _tmp?.let { it != 0 }
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String?
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpSubtitle: String?
        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
        val _tmpRulesFull: String?
        _tmpRulesFull = _stmt.getText(_columnIndexOfRulesFull)
        val _tmpValidityStartDate: String
        _tmpValidityStartDate = _stmt.getText(_columnIndexOfValidityStartDate)
        val _tmpValidityEndDate: String
        _tmpValidityEndDate = _stmt.getText(_columnIndexOfValidityEndDate)
        val _tmpOfferType: String?
        _tmpOfferType = _stmt.getText(_columnIndexOfOfferType)
        val _tmpDiscountValue: String?
        _tmpDiscountValue = _stmt.getText(_columnIndexOfDiscountValue)
        val _tmpClub: String?
        if (_stmt.isNull(_columnIndexOfClub)) {
          _tmpClub = null
        } else {
          _tmpClub = _stmt.getText(_columnIndexOfClub)
        }
        val _tmpImageLogoMobile: SavedImage?
        // The embedded image is absent only when all of its columns are null.
        val _tmp_1:
            Boolean
        // For rows written by bind, the four image columns are either all set or all NULL, so this
        // check builds a SavedImage in the first case and leaves the offer without an image in the
        // second.
        _tmp_1 = !_stmt.isNull(_columnIndexOfThumbnail) || !_stmt.isNull(_columnIndexOfMedium) ||
                !_stmt.isNull(_columnIndexOfFullSize) || !_stmt.isNull(_columnIndexOfMediumLossy)
        if (_tmp_1) {
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpMedium: String
          _tmpMedium = _stmt.getText(_columnIndexOfMedium)
          val _tmpFullSize: String
          _tmpFullSize = _stmt.getText(_columnIndexOfFullSize)
          val _tmpMediumLossy: String
          _tmpMediumLossy = _stmt.getText(_columnIndexOfMediumLossy)
          _tmpImageLogoMobile = SavedImage(_tmpThumbnail, _tmpMedium, _tmpFullSize, _tmpMediumLossy)
        } else {
          _tmpImageLogoMobile = null
        }
        // Offer takes the image as its third argument, not in column order, so these positional
        // arguments must follow Offer's constructor rather than the table layout.
        _tmpOffer = Offer(_tmpOfferCode, _tmpDisplayType, _tmpImageLogoMobile, _tmpUrlButton,
            _tmpOpenUrlViaBrowser, _tmpId, _tmpTitle, _tmpSubtitle, _tmpRulesFull,
            _tmpValidityStartDate, _tmpValidityEndDate, _tmpOfferType, _tmpDiscountValue, _tmpClub)
        val _tmpData: Data
        _tmpData = Data(_tmpOffer)
        // The row is rebuilt as the same three-level nesting that bind flattened: Offer inside
        // Data inside the outer entity.
        _item = SavedLentaGameOffer(_tmpContentGuid, _tmpWebUrl, _tmpData)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Emits the current list when collected and again each time the SavedLentaGameOffer table is
   * invalidated, for example after saveAll, deleteAll or deleteByCode; each emission re-runs the
   * full query into a new list.
   */
  public override fun getAllFlow(): Flow<ArrayList<SavedLentaGameOffer>> {
    val _sql: String = "SELECT * FROM SavedLentaGameOffer"
    return createFlow(__db, false, arrayOf("SavedLentaGameOffer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The mapping from here on repeats getAll's exactly, so a change to one column has to be
        // made in both readers as well as in bind.
        val _columnIndexOfContentGuid: Int = getColumnIndexOrThrow(_stmt, "contentGuid")
        val _columnIndexOfWebUrl: Int = getColumnIndexOrThrow(_stmt, "webUrl")
        val _columnIndexOfOfferCode: Int = getColumnIndexOrThrow(_stmt, "data_offer_offerCode")
        val _columnIndexOfDisplayType: Int = getColumnIndexOrThrow(_stmt, "data_offer_displayType")
        val _columnIndexOfUrlButton: Int = getColumnIndexOrThrow(_stmt, "data_offer_urlButton")
        val _columnIndexOfOpenUrlViaBrowser: Int = getColumnIndexOrThrow(_stmt,
            "data_offer_openUrlViaBrowser")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "data_offer_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "data_offer_title")
        val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "data_offer_subtitle")
        val _columnIndexOfRulesFull: Int = getColumnIndexOrThrow(_stmt, "data_offer_rulesFull")
        val _columnIndexOfValidityStartDate: Int = getColumnIndexOrThrow(_stmt,
            "data_offer_validityStartDate")
        val _columnIndexOfValidityEndDate: Int = getColumnIndexOrThrow(_stmt,
            "data_offer_validityEndDate")
        val _columnIndexOfOfferType: Int = getColumnIndexOrThrow(_stmt, "data_offer_offerType")
        val _columnIndexOfDiscountValue: Int = getColumnIndexOrThrow(_stmt, "data_offer_discountValue")
        val _columnIndexOfClub: Int = getColumnIndexOrThrow(_stmt, "data_offer_club")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "data_offer_imageLogoMobile_thumbnail")
        val _columnIndexOfMedium: Int = getColumnIndexOrThrow(_stmt,
            "data_offer_imageLogoMobile_medium")
        val _columnIndexOfFullSize: Int = getColumnIndexOrThrow(_stmt,
            "data_offer_imageLogoMobile_fullSize")
        val _columnIndexOfMediumLossy: Int = getColumnIndexOrThrow(_stmt,
            "data_offer_imageLogoMobile_mediumLossy")
        val _result: ArrayList<SavedLentaGameOffer> = arrayListOf()
        while (_stmt.step()) {
          val _item: SavedLentaGameOffer
          val _tmpContentGuid: String
          _tmpContentGuid = _stmt.getText(_columnIndexOfContentGuid)
          val _tmpWebUrl: String
          _tmpWebUrl = _stmt.getText(_columnIndexOfWebUrl)
          val _tmpOffer: Offer
          val _tmpOfferCode: String
          _tmpOfferCode = _stmt.getText(_columnIndexOfOfferCode)
          val _tmpDisplayType: String?
          _tmpDisplayType = _stmt.getText(_columnIndexOfDisplayType)
          val _tmpUrlButton: String?
          _tmpUrlButton = _stmt.getText(_columnIndexOfUrlButton)
          val _tmpOpenUrlViaBrowser: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfOpenUrlViaBrowser)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfOpenUrlViaBrowser).toInt()
          }
          // Same rule as getAll: non-zero reads as true, 0 as false, and NULL leaves the flag
          // null.
          _tmpOpenUrlViaBrowser = _tmp?.let { it != 0 }
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String?
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubtitle: String?
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          val _tmpRulesFull: String?
          _tmpRulesFull = _stmt.getText(_columnIndexOfRulesFull)
          val _tmpValidityStartDate: String
          _tmpValidityStartDate = _stmt.getText(_columnIndexOfValidityStartDate)
          val _tmpValidityEndDate: String
          _tmpValidityEndDate = _stmt.getText(_columnIndexOfValidityEndDate)
          val _tmpOfferType: String?
          _tmpOfferType = _stmt.getText(_columnIndexOfOfferType)
          val _tmpDiscountValue: String?
          _tmpDiscountValue = _stmt.getText(_columnIndexOfDiscountValue)
          val _tmpClub: String?
          if (_stmt.isNull(_columnIndexOfClub)) {
            _tmpClub = null
          } else {
            _tmpClub = _stmt.getText(_columnIndexOfClub)
          }
          val _tmpImageLogoMobile: SavedImage?
          // The embedded image is absent only when all of its columns are null.
          val _tmp_1:
              Boolean
          // As in getAll, for rows written by bind this check separates a fully stored image from
          // four NULL columns.
          _tmp_1 = !_stmt.isNull(_columnIndexOfThumbnail) || !_stmt.isNull(_columnIndexOfMedium) ||
                  !_stmt.isNull(_columnIndexOfFullSize) || !_stmt.isNull(_columnIndexOfMediumLossy)
          if (_tmp_1) {
            val _tmpThumbnail: String
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
            val _tmpMedium: String
            _tmpMedium = _stmt.getText(_columnIndexOfMedium)
            val _tmpFullSize: String
            _tmpFullSize = _stmt.getText(_columnIndexOfFullSize)
            val _tmpMediumLossy: String
            _tmpMediumLossy = _stmt.getText(_columnIndexOfMediumLossy)
            _tmpImageLogoMobile = SavedImage(_tmpThumbnail, _tmpMedium, _tmpFullSize, _tmpMediumLossy)
          } else {
            _tmpImageLogoMobile = null
          }
          _tmpOffer = Offer(_tmpOfferCode, _tmpDisplayType, _tmpImageLogoMobile, _tmpUrlButton,
              _tmpOpenUrlViaBrowser, _tmpId, _tmpTitle, _tmpSubtitle, _tmpRulesFull,
              _tmpValidityStartDate, _tmpValidityEndDate, _tmpOfferType, _tmpDiscountValue,
              _tmpClub)
          val _tmpData: Data
          _tmpData = Data(_tmpOffer)
          _item = SavedLentaGameOffer(_tmpContentGuid, _tmpWebUrl, _tmpData)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing here releases the statement even when getColumnIndexOrThrow or a getText call
        // throws inside the try.
        _stmt.close()
      }
    }
  }
}
