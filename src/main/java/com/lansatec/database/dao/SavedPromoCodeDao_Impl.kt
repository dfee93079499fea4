package com.lansatec.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.lansatec.database.entity.SavedImage
import com.lansatec.database.entity.clubs.SavedPromoCode
import com.lansatec.database.entity.clubs.SavedPromoCode.Data
import com.lansatec.database.entity.clubs.SavedPromoCode.Data.Promo
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SavedPromoCodeDao_Impl : SavedPromoCodeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSavedPromoCode: EntityInsertAdapter<SavedPromoCode>

  public constructor(__db: RoomDatabase) {
    this.__db = __db
    __insertAdapterOfSavedPromoCode = object : EntityInsertAdapter<SavedPromoCode>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SavedPromoCode` (`contentGuid`,`webUrl`,`data_promo_promoCode`,`data_promo_displayType`,`data_promo_urlButton`,`data_promo_openUrlViaBrowser`,`data_promo_id`,`data_promo_title`,`data_promo_subtitle`,`data_promo_rulesFull`,`data_promo_validityStartDate`,`data_promo_validityEndDate`,`data_promo_offerType`,`data_promo_discountValue`,`data_promo_club`,`data_promo_isPartner`,`data_promo_hidePromoCode`,`data_promo_mainImage`,`data_promo_imageLogoMobile_thumbnail`,`data_promo_imageLogoMobile_medium`,`data_promo_imageLogoMobile_fullSize`,`data_promo_imageLogoMobile_mediumLossy`,`data_promo_imageBackground_thumbnail`,`data_promo_imageBackground_medium`,`data_promo_imageBackground_fullSize`,`data_promo_imageBackground_mediumLossy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SavedPromoCode) {
        statement.bindText(1, entity.contentGuid)
        statement.bindText(2, entity.webUrl)
        val _tmpData: Promo = entity.data.promo
        statement.bindText(3, _tmpData.promoCode)
        statement.bindText(4, _tmpData.displayType)
        bindNullableText(statement, 5, _tmpData.urlButton)
        val _tmp: Long? = _tmpData.openUrlViaBrowser?.let { if (it) 1L else 0L }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp)
        }
        bindNullableText(statement, 7, _tmpData.id)
        bindNullableText(statement, 8, _tmpData.title)
        bindNullableText(statement, 9, _tmpData.subtitle)
        bindNullableText(statement, 10, _tmpData.rulesFull)
        statement.bindText(11, _tmpData.validityStartDate)
        statement.bindText(12, _tmpData.validityEndDate)
        statement.bindText(13, _tmpData.offerType)
        statement.bindText(14, _tmpData.discountValue)
        bindNullableText(statement, 15, _tmpData.club)
        statement.bindLong(16, if (_tmpData.isPartner) 1L else 0L)
        statement.bindLong(17, if (_tmpData.hidePromoCode) 1L else 0L)
        statement.bindText(18, _tmpData.mainImage)
        bindImage(statement, 19, _tmpData.imageLogoMobile)
        bindImage(statement, 23, _tmpData.imageBackground)
      }
    }
  }

  private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  private fun bindImage(statement: SQLiteStatement, index: Int, image: SavedImage?) {
    if (image != null) {
      statement.bindText(index, image.thumbnail)
      statement.bindText(index + 1, image.medium)
      statement.bindText(index + 2, image.fullSize)
      statement.bindText(index + 3, image.mediumLossy)
    } else {
      for (i in index..index + 3) statement.bindNull(i)
    }
  }

  public override fun saveAll(list: List<SavedPromoCode>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfSavedPromoCode.insert(_connection, list)
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SavedPromoCode"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun getAll(): ArrayList<SavedPromoCode> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM SavedPromoCode"
    _connection.prepare(_sql).use { _stmt ->
      readAll(_stmt)
    }
  }

  public override fun getAllFlow(): Flow<ArrayList<SavedPromoCode>> {
    val _sql: String = "SELECT * FROM SavedPromoCode"
    return createFlow(__db, false, arrayOf("SavedPromoCode")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByContentGuid(contentGuid: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "delete from SavedPromoCode WHERE contentGuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, contentGuid)
      _stmt.step()
    }
  }

  private fun readAll(_stmt: SQLiteStatement): ArrayList<SavedPromoCode> {
    fun column(name: String): Int = getColumnIndexOrThrow(_stmt, name)
    val _columnIndexOfContentGuid: Int = column("contentGuid")
    val _columnIndexOfWebUrl: Int = column("webUrl")
    val _columnIndexOfPromoCode: Int = column("data_promo_promoCode")
    val _columnIndexOfDisplayType: Int = column("data_promo_displayType")
    val _columnIndexOfUrlButton: Int = column("data_promo_urlButton")
    val _columnIndexOfOpenUrlViaBrowser: Int = column("data_promo_openUrlViaBrowser")
    val _columnIndexOfId: Int = column("data_promo_id")
    val _columnIndexOfTitle: Int = column("data_promo_title")
    val _columnIndexOfSubtitle: Int = column("data_promo_subtitle")
    val _columnIndexOfRulesFull: Int = column("data_promo_rulesFull")
    val _columnIndexOfValidityStartDate: Int = column("data_promo_validityStartDate")
    val _columnIndexOfValidityEndDate: Int = column("data_promo_validityEndDate")
    val _columnIndexOfOfferType: Int = column("data_promo_offerType")
    val _columnIndexOfDiscountValue: Int = column("data_promo_discountValue")
    val _columnIndexOfClub: Int = column("data_promo_club")
    val _columnIndexOfIsPartner: Int = column("data_promo_isPartner")
    val _columnIndexOfHidePromoCode: Int = column("data_promo_hidePromoCode")
    val _columnIndexOfMainImage: Int = column("data_promo_mainImage")
    val _columnIndexOfImageLogoMobile: Int = column("data_promo_imageLogoMobile_thumbnail")
    val _columnIndexOfImageBackground: Int = column("data_promo_imageBackground_thumbnail")
    val _imageLogoMobileColumns = intArrayOf(_columnIndexOfImageLogoMobile,
        column("data_promo_imageLogoMobile_medium"), column("data_promo_imageLogoMobile_fullSize"),
        column("data_promo_imageLogoMobile_mediumLossy"))
    val _imageBackgroundColumns = intArrayOf(_columnIndexOfImageBackground,
        column("data_promo_imageBackground_medium"), column("data_promo_imageBackground_fullSize"),
        column("data_promo_imageBackground_mediumLossy"))
    fun text(index: Int): String? = if (_stmt.isNull(index)) null else _stmt.getText(index)
    fun image(columns: IntArray): SavedImage? =
        if (columns.all { _stmt.isNull(it) }) {
          null
        } else {
          SavedImage(_stmt.getText(columns[0]), _stmt.getText(columns[1]),
              _stmt.getText(columns[2]), _stmt.getText(columns[3]))
        }
    val _result: ArrayList<SavedPromoCode> = arrayListOf()
    while (_stmt.step()) {
      val _tmpOpenUrlViaBrowser: Boolean? = if (_stmt.isNull(_columnIndexOfOpenUrlViaBrowser)) {
        null
      } else {
        _stmt.getLong(_columnIndexOfOpenUrlViaBrowser).toInt() != 0
      }
      val _tmpPromo = Promo(
          _stmt.getText(_columnIndexOfPromoCode),
          _stmt.getText(_columnIndexOfDisplayType),
          image(_imageLogoMobileColumns),
          image(_imageBackgroundColumns),
          text(_columnIndexOfUrlButton),
          _tmpOpenUrlViaBrowser,
          text(_columnIndexOfId),
          text(_columnIndexOfTitle),
          text(_columnIndexOfSubtitle),
          text(_columnIndexOfRulesFull),
          _stmt.getText(_columnIndexOfValidityStartDate),
          _stmt.getText(_columnIndexOfValidityEndDate),
          _stmt.getText(_columnIndexOfOfferType),
          _stmt.getText(_columnIndexOfDiscountValue),
          text(_columnIndexOfClub),
          _stmt.getLong(_columnIndexOfIsPartner).toInt() != 0,
          _stmt.getLong(_columnIndexOfHidePromoCode).toInt() != 0,
          _stmt.getText(_columnIndexOfMainImage),
      )
      _result.add(SavedPromoCode(_stmt.getText(_columnIndexOfContentGuid),
          _stmt.getText(_columnIndexOfWebUrl), Data(_tmpPromo)))
    }
    return _result
  }
}
